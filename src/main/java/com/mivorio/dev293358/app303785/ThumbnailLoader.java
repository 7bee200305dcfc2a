package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loads the dashboard icons off the main thread. DashboardGridAdapter queues a LoadRequest per
 * missing icon and starts workerThread; the worker decodes each icon from R.array.activity_icons,
 * stores it in the DiskCache and hands it to the request's ImageTarget on the main thread. The
 * worker ends when the queue is empty.
 */
final class ThumbnailLoader {
    final DiskCache cache;
    final Queue<LoadRequest> queue = new ConcurrentLinkedQueue<LoadRequest>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Resources resources;

    final Runnable worker = new Runnable() {
        @Override
        public void run() {
            LoadRequest request;
            while (null != (request = queue.poll())) {
                load(request);
            }
        }
    };

    Thread workerThread = new Thread(worker);

    ThumbnailLoader(final DiskCache cache, final Context context) {
        this.cache = cache;
        this.resources = context.getResources();
    }

    final void setResources(final Resources resources) {
        this.resources = resources;
    }

    /** Drops the requests not yet loaded. */
    final void release() {
        queue.clear();
    }

    private void load(final LoadRequest request) {
        final Resources r = this.resources;
        final TypedArray icons = r.obtainTypedArray(R.array.activity_icons);
        final int id = icons.getResourceId(request.position, 0);
        icons.recycle();
        if (0 == id) {
            return;
        }
        final Bitmap bitmap = BitmapFactory.decodeResource(r, id);
        if (null == bitmap) {
            return;
        }
        cache.put(request.position, bitmap);
        final BitmapDrawable drawable = new BitmapDrawable(r, bitmap);
        final ImageTarget target = request.target;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.setDrawable(drawable);
            }
        });
    }
}
