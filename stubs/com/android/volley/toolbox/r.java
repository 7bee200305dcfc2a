/*
 * Stand-in for the ProGuard-renamed image cache interface of the Volley library, which no registry
 * serves under this name. Only the members the app calls: a(String) gets a bitmap, a(String, Bitmap)
 * puts one.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public interface r {
    Bitmap a(String url);

    void a(String url, Bitmap bitmap);
}
