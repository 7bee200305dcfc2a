package com.mivorio.dev293358.app303785;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns feed dates (RFC 822 and ISO 8601) into one sortable UTC text, "yyyy-MM-dd HH:mm:ss",
 * through the formats of DateFormatCache.
 */
final class DateUtil {
  static final String STORE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  // ISO 8601: date, optional time with optional seconds and fraction, optional zone (Z, +hh, +hhmm, +hh:mm).
  private static final Pattern ISO_8601 = Pattern.compile(
    "(\\d{4}-\\d{2}-\\d{2})(?:[T ](\\d{2}:\\d{2})(:\\d{2})?(?:[.,]\\d+)?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?");
  private static final String ISO_FORMAT = "yyyy-MM-dd HH:mm:ssZ";

  // RFC 822 with or without the day name and the seconds; Z reads offsets and named zones (GMT, EST).
  // yy reads a two-digit year in the nearby century and a four-digit year as it stands.
  private static final String[] RFC_822_FORMATS = {
    "EEE, d MMM yy HH:mm:ss Z", "d MMM yy HH:mm:ss Z", "EEE, d MMM yy HH:mm Z", "d MMM yy HH:mm Z"
  };

  private DateUtil() {
  }

  static String getCurrentDate() {
    return DateFormatCache.getFormat(STORE_FORMAT, false).format(new Date());
  }

  /**
   * Parses a feed date; text that is no date gives the current date, as RssEntry gives an item
   * that carries none.
   */
  static String parseDate(String text) {
    String s = text.trim();
    Date date = null;
    Matcher m = ISO_8601.matcher(s);
    if(m.matches()) {
      String zone = m.group(4);
      if(zone == null || zone.equals("Z")) {
        zone = "+0000";
      } else {
        zone = zone.replace(":", "");
        if(zone.length() == 3) {
          zone = zone + "00";
        }
      }
      String time = m.group(2) == null ? "00:00:00" : m.group(2) + (m.group(3) == null ? ":00" : m.group(3));
      date = parse(ISO_FORMAT, m.group(1) + " " + time + zone);
    } else {
      for(int i = 0; date == null && i < RFC_822_FORMATS.length; i++) {
        date = parse(RFC_822_FORMATS[i], s);
      }
    }
    if(date == null) {
      return getCurrentDate();
    }
    return DateFormatCache.getFormat(STORE_FORMAT, false).format(date);
  }

  private static Date parse(String pattern, String s) {
    try {
      return DateFormatCache.getFormat(pattern, false).parse(s);
    } catch(ParseException e) {
      return null;
    }
  }
}
