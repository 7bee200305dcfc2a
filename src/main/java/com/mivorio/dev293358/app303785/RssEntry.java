package com.mivorio.dev293358.app303785;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Collects the fields of one feed item while parsing; reset() clears it for the next item.
 */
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
  RssEntry(ContentResolver contentresolver, long l, boolean flag, boolean flag1) {
    defaultDate = "";
    preferDates = flag;
    resolver = contentresolver;
    feedId = l;
    fullText = flag1;
    // This is used as the publish date for items that carry none, because reset() copies it into
    // pubDate.
    defaultDate = DateUtil.getCurrentDate();
    reset();
    feedXmlBase = "";
    channelImage = "";
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Public Methods">
  public final void reset() {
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

  public final void setField(String s, String s1) {
    // Keys are compared by reference, so callers must pass these same string constants.
    if(s == "title") {
      title = s1;
    } else if(s == "link") {
      if(s1.startsWith("/")) {
        s1 = s1.substring(1);
      }
      if(s1 != null) {
        if(!xmlBase.equals("") && s1.indexOf("://") == -1) {
          link = (new StringBuilder()).append(xmlBase)
                 .append("/")
                 .append(s1)
                 .toString();
        } else {
          link = s1;
        }
      }
      link = link.replaceAll("\0", "");
      link = link.trim();
    } else if(s == "media_link") {
      if(s1.startsWith("/"))
        s1 = s1.substring(1);
      if(s1 != null)
        if(!xmlBase.equals("") && s1.indexOf("://") == -1)
          mediaLink = (new StringBuilder()).append(xmlBase)
                      .append("/")
                      .append(s1)
                      .toString();
        else
          mediaLink = s1;
      mediaLink = mediaLink.replaceAll("\0", "");
    } else if(s == "description") {
      // Repeated description chunks are joined with one space, e.g. "a" then "b" gives "a b".
      if(!description.equals(""))
        description = (new StringBuilder()).append(description)
                      .append(" ")
                      .toString();
      description = (new StringBuilder()).append(description)
                    .append(s1)
                    .toString();
    } else if(s == "content") {
      if(!content.equals(""))
        content = (new StringBuilder()).append(content)
                  .append(" ")
                  .toString();
      content = (new StringBuilder()).append(content)
                .append(s1)
                .toString();
    } else if(s == "pubdate") {
      // This marks that the item carried its own date rather than the default.
      hasDate = true;
      pubDate = DateUtil.parseDate(s1);
    } else if(s == "updated") {
      hasDate = true;
      updated = DateUtil.parseDate(s1);
    } else if(s == "thumb") {
      thumbnail = s1;
    } else if(s == "encoded") {
      encoded = s1;
    } else if(s == "xmlbase") {
      if(s1.startsWith("/")) {
        s1 = s1.substring(1);
      }
      // Nested bases are joined with single slashes, e.g. "a/" after base "x" gives "x/a". The
      // first item base builds on feedXmlBase.
      if(s1.endsWith("/")) {
        s1 = s1.substring(0, -1 + s1.length());
      }
      if(!xmlBase.equals("")) {
        xmlBase = (new StringBuilder()).append(xmlBase)
                  .append("/")
                  .append(s1)
                  .toString();
      } else if(!feedXmlBase.equals("")) {
        xmlBase = (new StringBuilder()).append(feedXmlBase)
                  .append("/")
                  .append(s1)
                  .toString();
      } else {
        xmlBase = s1;
      }
    } else if(s == "feed_xmlbase") {
      int i = s1.lastIndexOf("/");
      // A last segment containing a dot is treated as a file name and dropped, e.g. "x/feed.xml"
      // becomes "x".
      if(i != -1 && s1.indexOf(".", i) != -1) {
        s1 = s1.substring(0, i);
      }
      if(s1.endsWith("/")) {
        s1 = s1.substring(0, -1 + s1.length());
      }
      feedXmlBase = s1;
    } else if(s == "channel_image") {
      channelImage = s1;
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
    // Searches only when no thumbnail is set yet, and returns true only when this call found one.
    if(thumbnail == null || thumbnail.equals("")) {
      Document doc;
      doc = Jsoup.parse(encodedHtml);
      if(doc == null) {
        doc = Jsoup.parseBodyFragment(encodedHtml);
      }
      if(doc != null) {
        // Takes the src of the first img element; a missing src gives an empty string.
        Element e = doc.select("img").first();
        if(e != null) {
          thumbnail = e.attr("src");
        }
      }

      if(thumbnail != null && !thumbnail.equals("")) {
        result = true;
      }
    }
    return result;
  }
  //</editor-fold>
}
