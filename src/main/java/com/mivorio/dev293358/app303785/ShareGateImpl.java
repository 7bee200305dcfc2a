package com.mivorio.dev293358.app303785;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
final class ShareGateImpl implements ShareGate {
  // Property fields
  final ShareActionProvider provider;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param shareactionprovider ShareActionProvider
   */
  private ShareGateImpl(ShareActionProvider shareactionprovider) {
    provider = shareactionprovider;
  }

  /**
   * The byte argument is ignored; it only gives this constructor a different signature.
   */
  ShareGateImpl(ShareActionProvider shareactionprovider, byte unused) {
    this(shareactionprovider);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override public final boolean canShare() {
    boolean result = false;
    // Without a ShareAvailability on the provider, sharing is reported unavailable.
    if(provider.shareAvailability != null) {
      result = provider.shareAvailability.isAvailable();
    } else {
      result = false;
    }
    return result;
  }
  //</editor-fold>
}
//</editor-fold>
