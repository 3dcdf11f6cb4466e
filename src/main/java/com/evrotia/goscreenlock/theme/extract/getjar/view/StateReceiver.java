package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.os.Bundle;

/**
 * Receives the latest state bundle on steps 5 and 6, only if one is stored.
 */
public interface StateReceiver
{
  void receiveState(Bundle state);
}
