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
  @Override public final long skip(long l) throws IOException {
    long l1;
    long l2;
    l1 = 0L;
    l2 = l;
    while(l1 < l)  {
      long l3 = in.skip(l2);
      if(l3 == 0L) {
        int i = read();
        if(i >= 0) {
          l3 = 1L;
        } else {
          // Fewer than l bytes are reported only at end of stream.
          return l1;
        }
      }
      l1 += l3;
      l2 -= l3;
    }
    return l1;
  }
  //</editor-fold>
}
//</editor-fold>
