/*
 * Fills the dashboard grid with one row per entry of the activity_titles string array, each
 * showing the matching subtitle and an icon. Icons come from a ThumbnailLoader. getView shows a
 * cached drawable at once, or queues a LoadRequest for the position and makes sure the loader's
 * worker thread is running. refreshResources passes new Resources to the loader, and release frees
 * the loader and the icon array once the adapter is done.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * DashboardGridAdapter implements a BaseAdapter for the dashboard button grid.
 */
public final class DashboardGridAdapter extends BaseAdapter {
    private int accentColor;

    private String[] titles;
    private String[] subtitles;
    private final Context context;
    protected final LayoutInflater inflater;
    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    private ThumbnailLoader thumbnailLoader = null;
    private TypedArray iconTypedArray;
    @SuppressWarnings("unused")
    private Bitmap placeholder = null;

    /**
     * Constructs a new DashboardGridAdapter with the context provided.
     * @param context The context to use for this adapter.
     */
    public DashboardGridAdapter(final Context context) {
        // Initialize
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.mivorio_dashboard_buttongrid_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        // Get resources
        final Resources r = context.getResources();
        // Without Resources the title and subtitle arrays and the loader stay null; only the
        // accent color is set.
        if (null != r) {
            titles = r.getStringArray(R.array.activity_titles);
            subtitles = r.getStringArray(R.array.activity_subtitles);
            thumbnailLoader = new ThumbnailLoader(new DiskCache(context), context);
            try {
                accentColor = r.getColor(R.color.secondary_color);
                return;
            } catch (Resources.NotFoundException e) {
                // A missing secondary_color resource falls back to the same opaque ARGB color used
                // when there are no Resources.
                accentColor = 0xFF0084C1;
                return;
            }
        }
        accentColor = 0xFF0084C1;
    }
    
    public final void release() {
        if (null != iconTypedArray) {
            iconTypedArray.recycle();
        }
        if (null != thumbnailLoader) {
            thumbnailLoader.release();
        }
    }

    public final void refreshResources(final Context context) {
        // Skipped when the constructor had no Resources and so never built a loader.
        if (null == context || null == thumbnailLoader) {
            return;
        }
        final Resources r = context.getResources();
        if (null != r) {
            thumbnailLoader.setResources(r);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // The count comes from titles alone, so subtitles needs at least as many entries or
        // subtitles[position] throws ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(final int position) {
        // The position serves as the id. It stays stable because the entries come from fixed
        // resource arrays.
        return position;
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#hasStableIds()
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(final int position, View tempView, final ViewGroup parent) {
        GridViewHolder holder;
        // If no recycled view was passed in, inflate a new one
        if (null == tempView) {
            // Create a new view
            tempView = this.inflater.inflate(this.rowLayoutId, parent, false);
            if (null != tempView) {
                // Now use the view to create a holder
                holder = new GridViewHolder();
                holder.titleView = (TextView)tempView.findViewById(this.titleId);
                holder.subtitleView = (TextView)tempView.findViewById(this.subtitleId);
                holder.thumbnailView = (ImageView)tempView.findViewById(this.thumbnailId);
                // And now bind the holder
                tempView.setTag(holder);
            }
        }
        if (null != tempView) {
            // Cast to proper view holder
            if (null != (holder = (GridViewHolder)tempView.getTag())) {
                // Set the image
                if (null != holder.thumbnailView) {
                    ImageTarget target = new ImageTarget(holder.thumbnailView, position);
                    // The tag records which position a pending icon belongs to, and it is cleared
                    // once a cached icon is set.
                    holder.thumbnailView.setTag(position);
                    ThumbnailLoader loader = this.thumbnailLoader;
                    Drawable icon = null;
                    // Use the cached icon if there is one
                    if (loader.cache.contains(position)) {
                        icon = loader.cache.get(position);
                    }
                    if (null == icon) {
                        // Queue the icon and make sure the worker thread is running
                        LoadRequest request = new LoadRequest(loader, (byte) 0);
                        request.position = position;
                        request.target = target;
                        loader.queue.add(request);
                        // A Thread can be started only once. A worker that was never started is
                        // started, a finished one is replaced by a new Thread on the same worker
                        // runnable, and in any other state the request is only queued.
                        if (loader.workerThread.getState() == Thread.State.NEW) {
                            loader.workerThread.start();
                        } else if (loader.workerThread.getState() == Thread.State.TERMINATED) {
                            loader.workerThread = new Thread(loader.worker);
                            loader.workerThread.start();
                        }
                    }
                    if (null != icon) {
                        holder.thumbnailView.setImageDrawable(icon);
                        holder.thumbnailView.setTag(null);
                    } else {
                        // Clears any icon left over from the row's previous position.
                        holder.thumbnailView.setImageBitmap(null);
                    }
                }
                // Set the subtext
                if (null != holder.subtitleView) {
                    final String subtitle = this.subtitles[position];
                    holder.subtitleView.setText(subtitle);
                    // An empty subtitle hides the view with GONE so it takes no space; recycled
                    // rows must set VISIBLE again.
                    if (subtitle.equals("")) {
                        holder.subtitleView.setVisibility(View.GONE);
                    } else {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                // Set the title
                if (null != holder.titleView) {
                    holder.titleView.setText(this.titles[position]);
                }
            }
        }
        return tempView;
    }
}
