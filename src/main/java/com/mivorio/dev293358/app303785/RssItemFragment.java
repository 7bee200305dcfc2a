package com.mivorio.dev293358.app303785;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the item pager: the item's title, date and text in an ExtendedWebView.
 */
public final class RssItemFragment extends Fragment {
  private static final String ARG_TITLE = "title";
  private static final String ARG_DATE = "date";
  private static final String ARG_TEXT = "text";
  private static final String ARG_LINK = "link";

  static RssItemFragment newInstance(String title, String date, String text, String link) {
    Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    args.putString(ARG_DATE, date);
    args.putString(ARG_TEXT, text);
    args.putString(ARG_LINK, link);
    RssItemFragment fragment = new RssItemFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private static String encode(String s) {
    return s == null ? "" : TextUtils.htmlEncode(s);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ExtendedWebView webView = (ExtendedWebView) inflater.inflate(R.layout.rss_item_page, container, false);
    Bundle args = getArguments();
    String text = args.getString(ARG_TEXT);
    // The title and date are plain text; the item's text is the feed's HTML. Relative links and
    // images in it resolve against the item's link.
    String html = "<html><body><h2>" + encode(args.getString(ARG_TITLE)) + "</h2><p><small>"
        + encode(args.getString(ARG_DATE)) + "</small></p>" + (text == null ? "" : text) + "</body></html>";
    webView.loadDataWithBaseURL(args.getString(ARG_LINK), html, "text/html", "utf-8", null);
    return webView;
  }
}
