/*
 * Checks that DateUtil.parseDate turns RFC 822 and ISO 8601 dates into UTC strings in the form
 * "yyyy-MM-dd HH:mm:ss", and that text it cannot parse falls back to the current time.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilTest {
  @Test public void rfc822AndIso8601BecomeSortableUtc() {
    // EST is five hours behind UTC, so 04:00 becomes 09:00; on the next line the +0200 offset
    // turns 04:00 into 02:00.
    assertEquals("2003-06-10 09:00:00", DateUtil.parseDate("Tue, 10 Jun 2003 04:00:00 EST"));
    assertEquals("2003-06-10 02:00:00", DateUtil.parseDate("10 Jun 2003 04:00:00 +0200"));
    assertEquals("2003-06-10 04:00:00", DateUtil.parseDate(" Tue, 10 Jun 2003 04:00 GMT\n"));
    assertEquals("2024-03-05 18:30:00", DateUtil.parseDate("Tue, 05 Mar 24 18:30:00 GMT"));
    assertEquals("2024-05-01 10:00:00", DateUtil.parseDate("2024-05-01T10:00:00Z"));
    assertEquals("2024-05-01 13:30:01", DateUtil.parseDate("2024-05-01T10:00:01.250-03:30"));
    assertEquals("2024-04-30 23:00:00", DateUtil.parseDate("2024-05-01T00:00+01"));
    assertEquals("2024-05-01 10:00:00", DateUtil.parseDate("2024-05-01T10:00:00"));
    assertEquals("2024-05-01 00:00:00", DateUtil.parseDate("2024-05-01"));
  }

  @Test public void garbageGivesTheCurrentDate() {
    String before = DateUtil.getCurrentDate();
    String parsed = DateUtil.parseDate("soon");
    assertTrue(parsed.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    // The fallback must fall between two readings of the clock; plain string comparison works
    // because this format sorts in time order.
    assertTrue(parsed.compareTo(before) >= 0 && parsed.compareTo(DateUtil.getCurrentDate()) <= 0);
  }
}
