/*
 * Runs RssService against a local HTTP server, whose responses come from the served map, and
 * checks what it writes to RssProvider and what it broadcasts. fetch builds the start intent,
 * listens for ACTION_DONE through LocalBroadcastManager and polls until the success extra arrives.
 * rows reads one feed's rows back as pipe-joined lines, newest first. Tests cover RSS items with
 * thumbnails, enclosures and encoded content, and Atom entries with xml:base, dates and XHTML
 * content. They also check that a second fetch replaces the stored rows, and that failures toast
 * while leaving stored rows in place.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
  static final String RSS = "<rss version='2.0' xmlns:content='http://purl.org/rss/1.0/modules/content/'"
    + " xmlns:media='http://search.yahoo.com/mrss/'><channel><title>C</title>"
    + "<image><url>http://x/logo.png</url></image>"
    + "<item><title>Dated</title><link>http://x/1</link><pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate>"
    + "<media:thumbnail url='http://x/t.png'/><media:title>not it</media:title></item>"
    + "<item><title>Undated</title>"
    + "<description>&lt;p&gt;&lt;img src='http://x/in.png'&gt;&lt;/p&gt;</description></item>"
    + "<item><description>neither title nor link</description></item>"
    + "<item><link>http://x/3</link><pubDate>Wed, 11 Jun 2003 04:00:00 +0200</pubDate>"
    + "<enclosure url='http://x/a.mp3' type='audio/mpeg'/><content:encoded><![CDATA[<img src='http://x/e.png'>]]>"
    + "</content:encoded></item></channel></rss>";
  static final String ATOM = "<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://a/blog/'>"
    + "<logo>http://a/l.png</logo><entry xml:base='posts/'><title>First</title><link href='p1.html'/>"
    + "<link rel='enclosure' href='https://a/m.mp3'/><updated>2004-05-01T10:00:00Z</updated>"
    + "<link rel='enclosure' type='image/png' href='http://a/e.png'/></entry>"
    + "<entry xml:base='posts/'><title>Second</title><link href='https://b/p2.html'/><published>2004-05-02T12:30:00.5+02:00</published>"
    + "<updated>2004-05-03T00:00:00Z</updated><content type='xhtml'><div xmlns='http://www.w3.org/1999/xhtml'>"
    + "x<img src='http://a/x.png'/></div></content></entry></feed>";
  /**
   * Response bodies keyed by request path; the handler looks the path up on each request, so a
   * test changes a feed by putting a new body.
   */
  final Map<String, String> served = new HashMap<String, String>();
  HttpServer server;
  Application app = RuntimeEnvironment.getApplication();

  @Before public void serve() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      byte[] body = served.get(ex.getRequestURI().getPath()).getBytes("UTF-8");
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
  }

  @After public void stop() {
    server.stop(0);
  }

  Boolean fetch(String path, long feedId, boolean preferDates, boolean fullText) throws Exception {
    // A value starting with http is used as it stands, which lets the failure test point at a
    // closed port.
    String url = path.startsWith("http") ? path : "http://127.0.0.1:" + server.getAddress().getPort() + path;
    // A one-element array so the anonymous receiver can write to it; null means no broadcast has
    // arrived yet.
    Boolean[] success = new Boolean[1];
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context c, Intent i) {
        success[0] = i.getBooleanExtra("success", false);
      }
    };
    LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(RssService.ACTION_DONE));
    Intent intent = new Intent(app, RssService.class).putExtra(RssService.EXTRA_URL, url)
      .putExtra(RssService.EXTRA_FEED_ID, feedId).putExtra(RssService.EXTRA_PREFER_DATES, preferDates)
      .putExtra(RssService.EXTRA_FULL_TEXT, fullText);
    // The loop below polls up to 20 seconds, draining the looper so the local broadcast is
    // delivered; null is returned if none arrives.
    Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
    for (long end = System.currentTimeMillis() + 20000; success[0] == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // LocalBroadcastManager is a process-wide singleton, so the receiver is removed before it can
    // hear later fetches.
    LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
    return success[0];
  }

  /** Rows of a feed, newest first: title|link|thumb|pubdate|updated|media_link|content|channel_image. */
  String rows(long feedId) {
    StringBuilder sb = new StringBuilder();
    Cursor c = app.getContentResolver().query(RssProvider.CONTENT_URI, new String[] {RssProvider.TITLE,
        RssProvider.LINK, RssProvider.THUMB, RssProvider.PUBDATE, RssProvider.UPDATED, RssProvider.MEDIA_LINK,
        RssProvider.CONTENT, RssProvider.CHANNEL_IMAGE}, RssProvider.FEED_ID + "=?",
        new String[] {String.valueOf(feedId)}, RssProvider.PUBDATE + " DESC");
    while (c.moveToNext()) {
      for (int i = 0; i < c.getColumnCount(); i++) {
        // Column 3 is PUBDATE; a value after "2005" can only be the current date given to an
        // undated item, so it is printed as NOW to keep the expected text fixed.
        sb.append(i == 0 ? "" : "|").append(i == 3 && c.getString(i).compareTo("2005") > 0 ? "NOW" : c.getString(i));
      }
      sb.append('\n');
    }
    c.close();
    return sb.toString();
  }

  @Test public void storesValidItemsAndPicksUpAChangedFeed() throws Exception {
    served.put("/rss", RSS);
    assertEquals(true, fetch("/rss", 7, false, true));
    // The item with neither title nor link is dropped. Thumbnails come from media:thumbnail, from
    // an img in the escaped description, or from content:encoded, and media:title does not replace
    // the title. The enclosure fills media_link, the channel image is copied to each row, and
    // +0200 shifts 04:00 to 02:00 UTC.
    assertEquals("Undated||http://x/in.png|NOW||||http://x/logo.png\n"
        + "|http://x/3|http://x/e.png|2003-06-11 02:00:00||http://x/a.mp3|<img src='http://x/e.png'>|http://x/logo.png\n"
        + "Dated|http://x/1|http://x/t.png|2003-06-10 04:00:00||||http://x/logo.png\n", rows(7));

    // Renames the first item and removes all the others; after the refetch only the renamed row is
    // left for this feed.
    served.put("/rss", RSS.replace("Dated<", "Changed<").replaceAll("<item><title>Undated.*</channel>", "</channel>"));
    assertEquals(true, fetch("/rss", 7, false, false));
    assertEquals("Changed|http://x/1|http://x/t.png|2003-06-10 04:00:00||||http://x/logo.png\n", rows(7));
  }

  @Test public void atomWithBasesDatesAndXhtml() throws Exception {
    served.put("/atom", ATOM);
    assertEquals(true, fetch("/atom", 8, true, false));
    String[] rows = rows(8).split("\n");
    assertEquals(2, rows.length);
    // The absolute link is kept, and published 12:30 +02:00 becomes 10:30 UTC with the fraction
    // dropped. Updated is stored separately, and the XHTML content is written with double quotes
    // and an explicit closing tag.
    assertEquals("Second|https://b/p2.html|http://a/x.png|2004-05-02 10:30:00|2004-05-03 00:00:00||"
        + "<div>x<img src=\"http://a/x.png\"></img></div>|http://a/l.png", rows[0]);
    assertEquals("First|http://a/blog/posts/p1.html|http://a/e.png|2004-05-01 10:00:00|2004-05-01 10:00:00|"
        + "https://a/m.mp3||http://a/l.png", rows[1]);
  }

  @Test public void failuresToastAndKeepStoredItems() throws Exception {
    served.put("/rss", RSS);
    fetch("/rss", 7, false, false);
    // Binding and then closing a socket gives a local port with nothing listening, so the download
    // fails.
    ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
    closed.close();
    assertEquals(false, fetch("http://127.0.0.1:" + closed.getLocalPort() + "/rss", 7, false, false));
    assertEquals(app.getString(R.string.feed_error_download), ShadowToast.getTextOfLatestToast());
    // Cut-off XML downloads fine but fails to parse, giving the parse-error toast instead.
    served.put("/bad", "<rss><channel><item><title>cut");
    assertEquals(false, fetch("/bad", 7, false, false));
    assertEquals(app.getString(R.string.feed_error_parse), ShadowToast.getTextOfLatestToast());
    // The three rows from the first fetch survive both failed fetches.
    assertEquals(3, rows(7).split("\n").length);
  }
}
