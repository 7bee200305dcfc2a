package com.mivorio.dev293358.app303785;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Per-thread cache of SimpleDateFormat instances, all set to UTC; each thread gets its own because
 * SimpleDateFormat is not thread-safe.
 */
final class DateFormatCache {
    private static final ThreadLocal cache = new ThreadLocalSoftMap();

    /**
     * Get a SimpleDateFormat with UTC timezone.
     * @param pattern  The pattern to set the SimpleDateFormat to.
     * @param localize If true, the default Locale is used; otherwise Locale.US.
     * @return The SimpleDateFormat.
     */
    public static SimpleDateFormat getFormat(final String pattern, final boolean localize) {

		Map<String, SimpleDateFormat> formats = (Map)((SoftReference)DateFormatCache.cache.get()).get();
        // The soft reference may be cleared under memory pressure; the map is then rebuilt for
        // this thread.
        if (formats == null) {
            formats = new HashMap<String, SimpleDateFormat>();
            DateFormatCache.cache.set(new SoftReference<Map<String, SimpleDateFormat>>(formats));
        }
        // Keyed by pattern alone, so the locale chosen by the first call for a pattern on a thread
        // is kept, whatever localize is later.
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            if (localize) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formats.put(pattern, format);
        }

        return format;
    }
}
