package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.os.Bundle;

/**
 * Step 5 calls this only when a preview bundle has been set.
 */
public abstract interface PreviewReceiver
{
  public abstract void receivePreview(Bundle preview);
}
