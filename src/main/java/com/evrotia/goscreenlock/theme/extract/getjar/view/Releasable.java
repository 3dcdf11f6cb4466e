package com.evrotia.goscreenlock.theme.extract.getjar.view;

/**
 * Called on stop, step 4, for children that are not ViewLifecycle.
 */
public interface Releasable
{
  void release();
}
