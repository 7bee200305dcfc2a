package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dashboard icons kept as PNG files in the app's cache dir, one file per grid position.
 */
final class DiskCache {
    private final Context context;
    private final File dir;

    DiskCache(final Context context) {
        this.context = context;
        this.dir = context.getCacheDir();
    }

    private File fileFor(final int position) {
        return new File(dir, "dashboard_icon_" + position + ".png");
    }

    final boolean contains(final int position) {
        return fileFor(position).isFile();
    }

    /** The cached icon, or null when there is none or it can't be decoded. */
    final Drawable get(final int position) {
        final Bitmap bitmap = BitmapFactory.decodeFile(fileFor(position).getPath());
        if (null == bitmap) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Writes the icon to a temporary file first and renames it, so the main thread never reads a
     * half-written PNG while the worker thread writes it.
     */
    final void put(final int position, final Bitmap bitmap) {
        final File tmp = new File(dir, "dashboard_icon_" + position + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            final boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            out = null;
            if (!written || !tmp.renameTo(fileFor(position))) {
                tmp.delete();
            }
        } catch (IOException e) {
            tmp.delete();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
