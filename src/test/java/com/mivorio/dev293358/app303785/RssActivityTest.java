/*
 * Exercises the feed list RssActivity, its item pager RssItemActivity and the pull-to-refresh
 * header, using a local HTTP server and the RssProvider content provider. The screen requests a
 * fetch as a service intent. runFetch takes that intent from Robolectric's record, runs RssService
 * itself and waits until it stops itself, after which the grid shows the stored rows newest first.
 * The second test stores a row directly and drives touch events to check the header's labels and
 * when a refresh starts, while done() stands in for the service's completion broadcast. Each
 * activity opened is recorded so @After can shut it down.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ActionProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;

@RunWith(RobolectricTestRunner.class)
public class RssActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Controllers created through open(), shut down after each test.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  // Receivers of LocalBroadcastManager (a static singleton) must not outlive the test.
  private HttpServer server;

  @After public void closeActivities() {
    // Each controller goes through pause, stop and destroy in lifecycle order; stop(0) shuts the
    // server down without a grace period.
    for (ActivityController<?> c : opened) c.pause().stop().destroy();
    if (server != null) server.stop(0);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
    // setup runs create, start and resume, and the looper is drained so posted work finishes
    // before the test looks at the screen.
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    opened.add(c);
    idle();
    return c.get();
  }

  private void store(String title, String link, String date) {
    ContentValues v = new ContentValues();
    // Feed id 0, an empty content and thumbnail, and a description wrapped in a paragraph naming
    // the title.
    v.put(RssProvider.FEED_ID, 0);
    v.put(RssProvider.TITLE, title);
    v.put(RssProvider.LINK, link);
    v.put(RssProvider.DESCRIPTION, "<p>about " + title + "</p>");
    v.put(RssProvider.CONTENT, "");
    v.put(RssProvider.PUBDATE, date);
    v.put(RssProvider.THUMB, "");
    app.getContentResolver().insert(RssProvider.CONTENT_URI, v);
  }

  private void done() {
    // Sends the same ACTION_DONE action with success true over LocalBroadcastManager, so the
    // screen reacts as if a fetch had finished.
    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(RssService.ACTION_DONE).putExtra("success", true));
    idle();
  }

  private static List<String> titles(RssActivity a) {
    // Only the grid's current children are read, so this lists the rows laid out, in display
    // order.
    GridView g = (GridView) a.findViewById(R.id.gridview);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < g.getChildCount(); i++)
      out.add(((TextView) g.getChildAt(i).findViewById(R.id.rss_grid_title)).getText().toString());
    return out;
  }

  /**
   * OLD has a THUMB placeholder that is replaced by the server's image URL; NEW has no link, which
   * later leaves the share menu empty.
   */
  private static final String OLD = "<item><title>Old</title><link>http://127.0.0.1/old</link>"
      + "<pubDate>Mon, 01 Jan 2024 00:00:00 GMT</pubDate><media:thumbnail url='THUMB'/></item>";
  private static final String NEW = "<item><title>New</title><description>no link</description>"
      + "<pubDate>Tue, 02 Jan 2024 00:00:00 GMT</pubDate></item>";
  private String feed;

  private static String rss(String items) {
    return "<rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'><channel><title>C</title>" + items
        + "</channel></rss>";
  }

  /** Runs the fetch the screen asked for, as the system would, until the service stops itself. */
  private void runFetch() throws Exception {
    // The fetch the screen asked for is taken from the record of started services, after checking
    // that it targets RssService.
    Intent fetch = shadowOf(app).getNextStartedService();
    assertEquals(RssService.class.getName(), fetch.getComponent().getClassName());
    RssService s = Robolectric.buildService(RssService.class, fetch).create().startCommand(0, 1).get();
    // Polls every 20 ms, for up to 20 seconds, until the service has stopped itself, then drains
    // the looper so the screen picks up the new rows.
    for (long end = System.currentTimeMillis() + 20000; !shadowOf(s).isStoppedBySelf()
        && System.currentTimeMillis() < end; ) Thread.sleep(20);
    idle();
  }

  @Test public void fetchesShowsRefreshesOpensAndSharesItems() throws Exception {
    byte[] png = app.getAssets().open("Gallery29201/gallery_303785_293358_29201/thumb_1.png").readAllBytes();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      // Serves the PNG asset at /t.png and the current feed text at any other path; feed is read
      // on each request, so changing it changes the next fetch.
      byte[] body = ex.getRequestURI().getPath().equals("/t.png") ? png : feed.getBytes("UTF-8");
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    feed = rss(OLD.replace("THUMB", base + "/t.png") + NEW);
    // feed_url points the screen at the local server; commit writes synchronously, before the
    // activity is opened.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("feed_url", base + "/f.xml").commit();
    RssActivity a = open(RssActivity.class, null);
    // No rows exist before the first fetch.
    assertTrue(titles(a).isEmpty());
    runFetch();
    // Rows are ordered newest first by pub date: New (2 Jan) comes before Old (1 Jan).
    assertEquals(List.of("New", "Old"), titles(a));

    feed = feed.replace("<channel><title>C</title>", "<channel><title>C</title><item><title>Newest</title>"
        + "<link>http://127.0.0.1/newest</link><pubDate>Wed, 03 Jan 2024 00:00:00 GMT</pubDate></item>");
    // onRefresh asks for another fetch, which runFetch then runs; the feed now starts with a
    // third, newer item.
    a.onRefresh();
    runFetch();
    assertEquals(List.of("Newest", "New", "Old"), titles(a));

    GridView g = (GridView) a.findViewById(R.id.gridview);
    ImageView thumb = (ImageView) g.getChildAt(2).findViewById(R.id.rss_grid_thumbnail);
    // Polls for up to ten seconds until the third row, "Old", shows the thumbnail fetched from the
    // server.
    for (long end = System.currentTimeMillis() + 10000; thumb.getDrawable() == null
        && System.currentTimeMillis() < end; idle()) Thread.sleep(20);
    assertEquals(96, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());   // the served thumb_1.png
    g.performItemClick(g.getChildAt(2), 2, g.getItemIdAtPosition(2));
    Intent tap = shadowOf(a).getNextStartedActivity();
    assertEquals(RssItemActivity.class.getName(), tap.getComponent().getClassName());

    RssItemActivity item = open(RssItemActivity.class, tap);
    WebViewPager pager = (WebViewPager) item.findViewById(R.id.rss_item_pager);
    assertEquals(2, pager.getCurrentItem());
    // The page fragment is found by the tag that FragmentPagerAdapter gives it:
    // "android:switcher:", the pager id and the item id.
    View page = item.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rss_item_pager
        + ":" + g.getItemIdAtPosition(2)).getView().findViewById(R.id.rss_item_webview);
    // The page's WebView was loaded with HTML that carries the item's title as a heading.
    assertTrue(shadowOf((ExtendedWebView) page).getLastLoadDataWithBaseURL().data.contains("<h2>Old</h2>"));

    ResolveInfo target = new ResolveInfo();
    target.activityInfo = new ActivityInfo();
    target.activityInfo.packageName = "com.example.share";
    target.activityInfo.name = "com.example.share.Send";
    target.nonLocalizedLabel = "Send";
    // Registers one fake target for text/plain ACTION_SEND, so the share provider has exactly one
    // activity to list.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    RoboMenu m = new RoboMenu(item);
    // Builds the options menu the way the system would, through onCreatePanelMenu with the options
    // panel feature.
    item.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
    ActionProvider share = m.findItem(R.id.rss_item_share).getActionProvider();
    assertTrue(share.hasSubMenu());
    RoboSubMenu sub = new RoboSubMenu(item);
    share.onPrepareSubMenu(sub);
    assertEquals(1, sub.size());
    assertEquals("Send", sub.getItem(0).getTitle().toString());
    ((RoboMenuItem) sub.getItem(0)).click();
    Intent sent = shadowOf(item).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    // The shared text is the shown item's link, sent to the chosen target's component.
    assertEquals("http://127.0.0.1/old", sent.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("com.example.share.Send", sent.getComponent().getClassName());

    pager.setCurrentItem(1);   // "New" has no link
    idle();
    share.onPrepareSubMenu(sub);
    // An item without a link offers no share targets.
    assertEquals(0, sub.size());
  }

  private static void touch(View v, int action, float y) {
    long t = SystemClock.uptimeMillis();
    // A single-pointer event at x 50 and the given y, recycled once dispatched and followed by
    // draining the looper.
    MotionEvent e = MotionEvent.obtain(t, t, action, 50, y, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
    idle();
  }

  @Test public void pullPastTheHeaderRefreshesAndLessDoesNot() {
    store("One", "", "2024-01-01 00:00:00");
    RssActivity a = open(RssActivity.class, null);
    // Opening the screen with a row already stored starts no fetch.
    assertNull(shadowOf(app).getNextStartedService());
    View ptr = a.findViewById(R.id.rss_pull_to_refresh);
    TextView label = (TextView) ptr.findViewById(R.id.pull_to_refresh_text);
    int header = -ptr.getPaddingTop();   // the header hides above the top edge
    assertTrue(header > 0);

    touch(ptr, MotionEvent.ACTION_DOWN, 10);
    touch(ptr, MotionEvent.ACTION_MOVE, 30);
    // Measured from the down at 10, travel 10 beyond twice the header height shows the release
    // label, and 10 short of it goes back to the pull label.
    touch(ptr, MotionEvent.ACTION_MOVE, 10 + 2 * header + 10);
    assertEquals(app.getString(R.string.rss_release_label), label.getText().toString());
    touch(ptr, MotionEvent.ACTION_MOVE, 10 + 2 * header - 10);
    assertEquals(app.getString(R.string.rss_pull_label), label.getText().toString());
    touch(ptr, MotionEvent.ACTION_UP, 10 + 2 * header - 10);
    // Letting go short of that point starts no fetch.
    assertNull(shadowOf(app).getNextStartedService());

    touch(ptr, MotionEvent.ACTION_DOWN, 10);
    touch(ptr, MotionEvent.ACTION_MOVE, 30);
    touch(ptr, MotionEvent.ACTION_MOVE, 10 + 2 * header + 10);
    touch(ptr, MotionEvent.ACTION_UP, 10 + 2 * header + 10);
    // Letting go past it shows the refreshing label and starts the service.
    assertEquals(app.getString(R.string.rss_refreshing_label), label.getText().toString());
    assertNotNull(shadowOf(app).getNextStartedService());
    done();
    // After the completion broadcast the header resets: pull label, progress hidden, arrow image
    // visible again.
    assertEquals(app.getString(R.string.rss_pull_label), label.getText().toString());
    assertEquals(View.GONE, ptr.findViewById(R.id.pull_to_refresh_progress).getVisibility());
    assertEquals(View.VISIBLE, ptr.findViewById(R.id.pull_to_refresh_image).getVisibility());
  }
}
