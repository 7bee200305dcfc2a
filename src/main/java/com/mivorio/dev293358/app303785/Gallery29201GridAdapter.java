/*
 * Supplies the thumbnail grid for one gallery. The item count is the length of the index-files
 * string array, read once at construction. Each cell is an inflated grid entry whose ImageView is
 * sized to the gallery's square thumbnail size. Images come from the shared ImageLoader: a cell
 * shows a drawable that is ready at once, or waits for a SoftImageLoadCallback that applies the
 * image only if the view still carries the same path tag.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery29201GridAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  final Gallery29201 gallery;
  int indexArrayId;
  private Context context;
  String[] indexFiles;
  Resources resources;
  private ImageLoader imageLoader = null;

  public Gallery29201GridAdapter(Gallery29201 gallery, Context context) {
    indexArrayId = R.array.Gallery29201_photo_index_files;
    this.gallery = gallery;
    resources = gallery.getResources();
    indexFiles = resources.getStringArray(indexArrayId);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    imageLoader = ImageLoader.getInstance(context);
  }

  public final int getCount() {
    return indexFiles.length;
  }

  /**
   * Items have no backing object; callers work with the position, which getItemId also returns.
   */
  public final Object getItem(int position) {
    return null;
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    if (position < 0) {
      return null;
    }
    // A recycled convertView already holds its holder in the tag, so only new views are inflated
    // and sized.
    View entry = convertView;
    //create entry view
    if (entry == null) {
      if (inflater != null) {
        entry = inflater.inflate(R.layout.index_grid_entry, parent, false);
        if (entry != null) {
          //ensure that holder exists
          Gallery29201ThumbnailHolder holder = new Gallery29201ThumbnailHolder();
          holder.thumbnail = (ImageView) entry.findViewById(R.id.thumbnail);
          holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
          entry.setTag(holder);
        }
      } else {
        entry = null;
      }
    }
    if (entry != null) {
      Gallery29201ThumbnailHolder holder = (Gallery29201ThumbnailHolder) entry.getTag();
      if (holder != null && holder.thumbnail != null) {
        //load image or display existing
        String path = "Gallery29201/gallery_303785_293358_29201/" + indexFiles[position];
        SoftImageLoadCallback callback = new SoftImageLoadCallback(holder.thumbnail, path);
        // Tagging the view with the path before loading lets a late callback tell whether the view
        // was reused for another cell in the meantime.
        holder.thumbnail.setTag(path);
        final BitmapDrawable drawable = imageLoader.loadDrawable(path, callback);
        if (drawable != null) {
          holder.thumbnail.setImageDrawable(drawable);
          // Clearing the tag after a direct hit stops a pending callback for this path from
          // setting the image again.
          holder.thumbnail.setTag(null);
        }
      }
    }
    return entry;
  }
}
