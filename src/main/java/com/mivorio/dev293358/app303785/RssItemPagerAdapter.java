package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * One RssItemFragment per stored item, in the grid's order.
 */
final class RssItemPagerAdapter extends CursorPagerAdapter {
  private final boolean fullText;

  RssItemPagerAdapter(Context context, FragmentManager fm, Cursor cursor, boolean fullText) {
    super(context, fm, cursor);
    this.fullText = fullText;
  }

  @Override public final Fragment createFragment(Cursor cursor) {
    String description = cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.DESCRIPTION));
    String content = cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.CONTENT));
    // fullText shows the item's content, else its description; an empty one gives way to the other.
    String text = fullText ? content : description;
    if (text == null || text.equals("")) {
      text = fullText ? description : content;
    }
    return RssItemFragment.newInstance(cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.TITLE)),
        cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.PUBDATE)), text,
        cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.LINK)));
  }
}
