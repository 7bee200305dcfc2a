package com.mivorio.dev293358.app303785;

//<editor-fold defaultstate="collapsed" desc="Public Custom Classes">
/**
 * Tells whether sharing is available.
 */
public interface ShareAvailability {
  //<editor-fold defaultstate="collapsed" desc="Public Methods">
  /**
   * Implement this to return whether share is available
   * @return boolean
   */
  boolean isAvailable();
  //</editor-fold>
}
//</editor-fold>
