/*
 * Collects one feed item's fields, passed to setField as key/value pairs, and reset clears them
 * for the next item while the feed-level base path and channel image carry over. Links are
 * resolved against the item's base path, which is itself built on the feed's base path when
 * present. Repeated description and content values are joined, and dates are parsed through
 * DateUtil. findThumbnail fills an empty thumbnail from HTML.
 */
package com.mivorio.dev293358.app303785;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
  String channelImage;
  ContentResolver resolver;
  String defaultDate;
  long feedId;
  String thumbnail;
  String updated;
  String title;
  String description;
  String link;
  String content;
  String pubDate;
  private String xmlBase;
  private String feedXmlBase;
  boolean preferDates;
  boolean fullText = false;
  boolean hasDate;
  boolean valid;
  String encoded;
  String mediaLink;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  RssEntry(ContentResolver resolver, long feedId, boolean preferDates, boolean fullText) {
    defaultDate = "";
    this.preferDates = preferDates;
    this.resolver = resolver;
    this.feedId = feedId;
    this.fullText = fullText;
    defaultDate = DateUtil.getCurrentDate();
    // reset runs after defaultDate is set, so pubDate starts as defaultDate rather than empty.
    reset();
    // These two are set here and not in reset, so they survive from item to item.
    feedXmlBase = "";
    channelImage = "";
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Public Methods">
  public final void reset() {
    // valid returns to true and pubDate to defaultDate for each new item.
    title = "";
    link = "";
    mediaLink = "";
    thumbnail = "";
    description = "";
    content = "";
    pubDate = defaultDate;
    updated = "";
    encoded = "";
    xmlBase = "";
    valid = true;
    hasDate = false;
  }

  public final void setField(String key, String value) {
    // Keys are compared with ==, so a key matches only when it is the same String instance as the
    // literal, such as another literal or an interned string.
    if(key == "title") {
      title = value;
    } else if(key == "link") {
      // With xmlBase "base", the value "/img/a.png" becomes "base/img/a.png", and a value
      // containing "://" is kept as given.
      if(value.startsWith("/")) {
        value = value.substring(1);
      }
      if(value != null) {
        if(!xmlBase.equals("") && value.indexOf("://") == -1) {
          link = (new StringBuilder()).append(xmlBase)
                 .append("/")
                 .append(value)
                 .toString();
        } else {
          link = value;
        }
      }
      // NUL characters are removed and surrounding whitespace trimmed after resolution.
      link = link.replaceAll("\0", "");
      link = link.trim();
    } else if(key == "media_link") {
      if(value.startsWith("/"))
        value = value.substring(1);
      if(value != null)
        if(!xmlBase.equals("") && value.indexOf("://") == -1)
          mediaLink = (new StringBuilder()).append(xmlBase)
                      .append("/")
                      .append(value)
                      .toString();
        else
          mediaLink = value;
      mediaLink = mediaLink.replaceAll("\0", "");
    } else if(key == "description") {
      // Later values are appended after a single space, so "Hello" then "world" gives "Hello
      // world".
      if(!description.equals(""))
        description = (new StringBuilder()).append(description)
                      .append(" ")
                      .toString();
      description = (new StringBuilder()).append(description)
                    .append(value)
                    .toString();
    } else if(key == "content") {
      if(!content.equals(""))
        content = (new StringBuilder()).append(content)
                  .append(" ")
                  .toString();
      content = (new StringBuilder()).append(content)
                .append(value)
                .toString();
    } else if(key == "pubdate") {
      // Either date key marks the entry as dated, and the two dates are kept in separate fields.
      hasDate = true;
      pubDate = DateUtil.parseDate(value);
    } else if(key == "updated") {
      hasDate = true;
      updated = DateUtil.parseDate(value);
    } else if(key == "thumb") {
      thumbnail = value;
    } else if(key == "encoded") {
      encoded = value;
    } else if(key == "xmlbase") {
      // One leading and one trailing slash are removed, then the value nests under the current
      // item base, else the feed base; with feed base "site", "/posts/" gives "site/posts".
      if(value.startsWith("/")) {
        value = value.substring(1);
      }
      if(value.endsWith("/")) {
        value = value.substring(0, -1 + value.length());
      }
      if(!xmlBase.equals("")) {
        xmlBase = (new StringBuilder()).append(xmlBase)
                  .append("/")
                  .append(value)
                  .toString();
      } else if(!feedXmlBase.equals("")) {
        xmlBase = (new StringBuilder()).append(feedXmlBase)
                  .append("/")
                  .append(value)
                  .toString();
      } else {
        xmlBase = value;
      }
    } else if(key == "feed_xmlbase") {
      // A last segment containing a dot is dropped as a file name, so "site/feed.xml" gives
      // "site", and "site/dir/" gives "site/dir".
      int lastSlash = value.lastIndexOf("/");
      if(lastSlash != -1 && value.indexOf(".", lastSlash) != -1) {
        value = value.substring(0, lastSlash);
      }
      if(value.endsWith("/")) {
        value = value.substring(0, -1 + value.length());
      }
      feedXmlBase = value;
    } else if(key == "channel_image") {
      channelImage = value;
    }
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Package Methods">
  /**
   * Finds thumbnail
   * @param encodedHtml String
   * @return boolean
   */
  final boolean findThumbnail(String encodedHtml) {
    boolean result = false;
    // Only an empty thumbnail is filled, using the src of the first img element in the parsed
    // HTML.
    if(thumbnail == null || thumbnail.equals("")) {
      Document doc;
      doc = Jsoup.parse(encodedHtml);
      if(doc == null) {
        doc = Jsoup.parseBodyFragment(encodedHtml);
      }
      if(doc != null) {
        Element e = doc.select("img").first();
        if(e != null) {
          thumbnail = e.attr("src");
        }
      }

      // True only when this call found a thumbnail; an already set thumbnail gives false.
      if(thumbnail != null && !thumbnail.equals("")) {
        result = true;
      }
    }
    return result;
  }
  //</editor-fold>
}
