/*
 * Single-method callback that receives a View to act on.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;

public interface ViewConsumer {

  void accept(View view);
}
