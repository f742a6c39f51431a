/*
 * Formats dates and epoch milliseconds as strings, and compares times against a fixed moment
 * parsed from a decoded string. Every public method gets its formatter from getFormat, which keeps
 * one SimpleDateFormat per pattern-and-locale key per thread, because a SimpleDateFormat instance
 * is not safe to share across threads. Null or empty patterns fall back to DEFAULT_PATTERN.
 * Failures become an empty string or false rather than an exception. Each method times itself and
 * prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormats {
    public static final String PARSE_PATTERN = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Fallback pattern for null or empty caller patterns, and the pattern used to parse the
     * reference moment in both comparison methods.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    // formatters是静态变量，一次加载，永久有效
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatters = new HashMap<>();

    /**
     * Synchronized so two threads never read and write the shared HashMap at once; the formatter
     * it returns belongs only to the calling thread. Keys join the pattern with the locale's
     * string form, so "yyyy" with Locale.US becomes "yyyyen_US" while a null locale becomes
     * "yyyynull", even when the default locale is US.
     */
    private static synchronized SimpleDateFormat getFormat(final String str, final Locale locale) {
        long startTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatters.get(str + locale);
        if (threadLocal == null) {
            // The first get on this ThreadLocal in each thread lazily builds that thread's own
            // formatter.
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = createFormat();
                    // The elapsed build time, with a decoded suffix, is printed only above the
                    // fixed threshold; every method below repeats the same check.
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133662L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return simpleDateFormat;
                }

                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // A null locale falls back to the default locale; a null or invalid
                        // pattern makes the constructor throw, the exception is swallowed and null
                        // is returned.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(str, Locale.getDefault()) : new SimpleDateFormat(str, locale);
                    } catch (Exception unused) {
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133662L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // The entry is stored only when this thread built a non-null formatter, so a bad
            // pattern is never cached and is retried on the next call.
            if (threadLocal.get() != null) {
                formatters.put(str + locale, threadLocal);
            }
        }
        // For a key first cached by another thread, this get runs initialValue for the current
        // thread.
        SimpleDateFormat simpleDateFormat = threadLocal.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * DateFormat.format(Object) treats a Long as milliseconds, so 0L formats the epoch in the
     * default time zone. An empty string is returned when no formatter can be built or formatting
     * throws IllegalArgumentException.
     */
    public static String format(long timeMills, String pattern) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        String str = "";
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133662L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        try {
            str = format.format(Long.valueOf(timeMills));
        } catch (IllegalArgumentException unused) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    /**
     * Uses DEFAULT_PATTERN and the default locale.
     */
    public static String format(Date date) {
        long startTime = System.currentTimeMillis();
        String format = format(date, DEFAULT_PATTERN);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Uses the default locale; a null or empty pattern still falls back to DEFAULT_PATTERN further
     * down.
     */
    public static String format(Date date, String str) {
        long startTime = System.currentTimeMillis();
        String format = format(date, str, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return format;
    }

    /**
     * Uses DEFAULT_PATTERN with the caller's locale.
     */
    public static String format(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String format = format(date, DEFAULT_PATTERN, locale);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return format;
    }

    /**
     * The three shorter Date overloads all end here. A null locale still yields a default-locale
     * formatter, but under its own cache key. Only IllegalArgumentException is caught, so other
     * exceptions from format propagate.
     */
    public static String format(Date date, String str, Locale locale) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            str = DEFAULT_PATTERN;
        }
        String result = "";
        SimpleDateFormat format = getFormat(str, locale);
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133662L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            result = format.format(date);
        } catch (IllegalArgumentException unused) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Reports whether date is strictly after the parsed reference moment, so an equal instant
     * gives false; a ParseException returns false instead of throwing.
     */
    public static boolean isAfterParsed(Date date) {
        long startTime = System.currentTimeMillis();
        boolean after = false;
        try {
            after = date.after(getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException unused) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133662L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return after;
    }

    /**
     * Returns true only when the parsed reference time is strictly less than timeMillis, so equal
     * values give false; a null parse result or a ParseException also gives false.
     */
    public static boolean isBeforeParsed(long timeMillis) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            Date parse = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (parse != null) {
                if (parse.getTime() < timeMillis) {
                    result = true;
                }
            }
        } catch (ParseException unused) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133662L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
