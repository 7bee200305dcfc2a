package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells WebViewPager whether its page can still scroll sideways, so a swipe scrolls
 * the page before it turns the pager.
 */
public class ExtendedWebView extends WebView {
  public ExtendedWebView(Context context) {
    super(context);
  }

  public ExtendedWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Negative direction: can scroll to the left; positive: to the right.
   */
  public final boolean canScrollContent(int direction) {
    int offset = computeHorizontalScrollOffset();
    int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
    if (range == 0) {
      return false;
    }
    return direction < 0 ? offset > 0 : offset < range - 1;
  }
}
