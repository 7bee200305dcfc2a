/*
 * Gives each thread its own HashMap inside a SoftReference that the collector may clear.
 */
package com.mivorio.dev293358.app303785;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class ThreadLocalSoftMap extends ThreadLocal {
  @Override
  protected final Object initialValue() {
    return new SoftReference<HashMap>(
      new HashMap()
    );
  }
}
