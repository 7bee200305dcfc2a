/*
 * Robolectric tests for the Website184669 activity, which shows asset pages in a WebView. Each
 * test builds the activity through open, then drives it through the shadows of the activity and
 * its WebView: key events, menu clicks, and the WebViewClient, DownloadListener and
 * WebChromeClient callbacks. Assertions read the shadow counters and the activity's public fields
 * webView, loading and geolocationEnabled.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
  static final String START = "file:///android_asset/Website184669/index.html";
  /**
   * Intent extra key that the tests use to choose the page to load.
   */
  static final String EXTRA = "com.mivorio.dev293358.app303785.NAVIGATION_PAGE";

  /**
   * A null page leaves the extra out entirely, so the activity starts from a plain Intent.
   */
  private static Website184669 open(String page) {
    Intent i = new Intent();
    if (page != null) i.putExtra(EXTRA, page);
    Website184669 a = Robolectric.buildActivity(Website184669.class, i).setup().get();
    // Runs any work queued on the main looper during setup, so loads are recorded before a test
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  @Test public void loadsStartUrlAssetPageOrSavedState() {
    assertEquals(START, shadowOf(open(null).webView).getLastLoadedUrl());
    // An empty extra must fall back to START, just like a missing one.
    assertEquals(START, shadowOf(open("").webView).getLastLoadedUrl());
    assertEquals("file:///android_asset/Website184669/page.html",
        shadowOf(open("/page.html").webView).getLastLoadedUrl());
    Website184669 a = open(null);
    shadowOf(a.webView).pushEntryToHistory("file:///x.html");
    Bundle state = new Bundle();
    a.webView.saveState(state);
    // setup(state) hands the saved bundle to onCreate, so the restored history must win over
    // START.
    Website184669 b = Robolectric.buildActivity(Website184669.class).setup(state).get();
    assertEquals("file:///x.html", shadowOf(b.webView).getLastLoadedUrl());
  }

  @Test public void backStepsThroughHistoryFirst() {
    Website184669 a = open(null);
    ShadowWebView w = shadowOf(a.webView);
    w.pushEntryToHistory("file:///1.html");
    w.pushEntryToHistory("file:///2.html");
    assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(1, w.getGoBackInvocations());
    assertEquals("file:///1.html", a.webView.getUrl());
    // The second press must not call goBack again, so the count stays at 1.
    a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(1, w.getGoBackInvocations());
  }

  @Test public void refreshReloadsWithProgressAndAFailureShowsDialogOnce() {
    Website184669 a = open(null);
    RoboMenu m = new RoboMenu(a);
    // The menu must be built first so that R.id.refresh exists to be clicked and inspected.
    a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
    shadowOf(a).clickMenuItem(R.id.refresh);
    assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    WebViewClient c = shadowOf(a.webView).getWebViewClient();
    c.onPageStarted(a.webView, START, null);
    assertTrue(a.loading);
    // While a page loads, the refresh item carries an action view, and it is cleared once the page
    // finishes.
    assertNotNull(m.findItem(R.id.refresh).getActionView());
    c.onPageFinished(a.webView, START);
    assertNull(m.findItem(R.id.refresh).getActionView());
    c.onReceivedError(a.webView, WebViewClient.ERROR_CONNECT, "down", START);
    c.onReceivedError(a.webView, WebViewClient.ERROR_CONNECT, "down", START);
    // Two errors in a row must still show only one dialog.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test public void downloadOpensViewerAndGeolocationOnlyWhenEnabled() {
    Website184669 a = open(null);
    shadowOf(a.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/f.pdf", "", "", "application/pdf", 1);
    Intent view = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://127.0.0.1/f.pdf", view.getDataString());
    // A one-element array serves as the counter, because a lambda can only capture effectively
    // final locals.
    final int[] grants = {0};
    GeolocationPermissions.Callback cb = (origin, allow, retain) -> grants[0]++;
    shadowOf(a.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("o", cb);
    a.geolocationEnabled = true;
    shadowOf(a.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("o", cb);
    // Only the prompt sent after enabling geolocation may invoke the callback.
    assertEquals(1, grants[0]);
  }
}
