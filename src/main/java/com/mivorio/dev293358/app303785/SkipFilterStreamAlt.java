package com.mivorio.dev293358.app303785;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

//<editor-fold defaultstate="collapsed" desc="Public Custom Classes">
final class SkipFilterStreamAlt extends FilterInputStream {
  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param inputstream InputStream
   */
  public SkipFilterStreamAlt(InputStream inputstream) {
    super(inputstream);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override public final long skip(long n) throws IOException {
    long skipped;
    long remaining;
    skipped = 0L;
    remaining = n;
    while(skipped < n)  {
      long count = in.skip(remaining);
      if(count == 0L) {
        int next = read();
        if(next >= 0) {
          count = 1L;
        } else {
          // Fewer than n bytes are reported only at end of stream.
          return skipped;
        }
      }
      skipped += count;
      remaining -= count;
    }
    return skipped;
  }
  //</editor-fold>
}
//</editor-fold>
