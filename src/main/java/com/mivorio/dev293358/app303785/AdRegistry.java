package com.mivorio.dev293358.app303785;

/**
 * The app store whose ads are active; AppInitializer sets it once per process.
 */
final class AdRegistry {
  static AdStore activeStore = null;
}
