package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One grid cell per stored feed item: its thumbnail and its title.
 */
public final class RssGridAdapter extends CursorAdapter {
  private final LayoutInflater inflater;
  private final ImageLoader imageLoader;
  private int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
  private int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

  public RssGridAdapter(Context context, Cursor cursor) {
    super(context, cursor, 0);
    inflater = LayoutInflater.from(context);
    imageLoader = ImageLoader.getInstance(context);
  }

  public final void setItemSize(int width, int height) {
    itemWidth = width;
    itemHeight = height;
    notifyDataSetChanged();
  }

  @Override public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    return inflater.inflate(R.layout.rss_grid_item, parent, false);
  }

  @Override public final void bindView(View view, Context context, Cursor cursor) {
    // Recycled cells may still carry the size from before setItemSize.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null || params.width != itemWidth || params.height != itemHeight) {
      view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
    }
    TextView title = (TextView) view.findViewById(R.id.rss_grid_title);
    title.setText(cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.TITLE)));

    ImageView thumbnail = (ImageView) view.findViewById(R.id.rss_grid_thumbnail);
    String path = cursor.getString(cursor.getColumnIndexOrThrow(RssProvider.THUMB));
    thumbnail.setImageDrawable(null);
    thumbnail.setTag(null);
    if (path != null && !path.equals("")) {
      // As in the gallery grids: the tag names the image this view waits for, so a late callback
      // for a recycled cell is dropped.
      thumbnail.setTag(path);
      BitmapDrawable drawable = imageLoader.loadDrawable(path, new SoftImageLoadCallback(thumbnail, path));
      if (drawable != null) {
        thumbnail.setImageDrawable(drawable);
        thumbnail.setTag(null);
      }
    }
  }
}
