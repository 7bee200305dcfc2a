package com.mivorio.dev293358.app303785;

/**
 * Tells the share provider whether to offer its share targets.
 */
interface ShareGate {
  boolean canShare();
}
