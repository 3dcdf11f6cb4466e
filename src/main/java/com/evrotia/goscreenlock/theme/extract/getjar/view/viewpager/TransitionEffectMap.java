/*
 * Declares an empty final class that only its own package can see.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view.viewpager;

final class TransitionEffectMap {
}
