package com.mivorio.dev293358.app303785;

import android.widget.Toast;

/**
 * Shows a short toast from the service; meant to be posted to the UI thread
 */
final class ToastRunnable implements Runnable {
  // Property fields
  String message;
  final RssService service;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param service RssService
   * @param message String
   */
  public ToastRunnable(RssService service, String message) {
    this.service = service;
    this.message = message;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Event Handlers">
  @Override public final void run()  {
    // Toast.makeText needs a thread with a Looper, so run() belongs on the main thread.
    Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
  }
  //</editor-fold>
}
