package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.os.Bundle;

/**
 * Step 5 calls this only when a preview bundle has been set.
 */
public interface PreviewReceiver
{
  void receivePreview(Bundle preview);
}
