/*
 * Keeps one PhaseTimer per string key in a static map, so separate parts of the program can record
 * stages of the same run by using the same key. register creates the timer and takes its offset
 * from a token inside the key. Each static mark method looks up the key and forwards to the
 * matching PhaseTimer mark, and findTimer returns the timer so its durations can be read. register
 * must run before any mark for that key, because marks on an unknown key are dropped without any
 * error.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Static and shared by every caller. No method here removes entries, so each registered timer
     * stays reachable for the life of the class. Keys are the full strings passed to register.
     */
    private static Map<String, PhaseTimer> timers = new HashMap<>();

    /**
     * The parameter is used both as the map key and as the text scanned for the offset token.
     */
    public static void register(String count) {
        long startTime = System.currentTimeMillis();

        // A new timer is created on every call. Registering the same key again replaces the old
        // timer and its marks with an empty one.
        PhaseTimer timer = new PhaseTimer();

        // The third argument, false, means delimiter characters are not returned as tokens, so
        // only the text between them is examined.
        StringTokenizer stringTokenizer =
                new StringTokenizer(
                        count,
                        StringDecoder.decode(new byte[]{},new byte[]{}),
                        false
                );

        // Stays 0 when no token starts with the prefix, or when the text after the prefix does not
        // parse as a number.
        long offset = 0;
        String token;
        while (stringTokenizer.hasMoreTokens()) {
            token = stringTokenizer.nextToken();
            // Only the first token that starts with the prefix is considered. The break below ends
            // the scan even if that token's number is malformed, so a later well-formed token is
            // never tried.
            if ((token != null) && (token.startsWith(StringDecoder.decode(new byte[]{},new byte[]{})))) {
                try {
                    // replace removes every occurrence of the prefix in the token, not only the
                    // leading one. What remains must be a decimal long with an optional sign.
                    // Otherwise parseLong throws NumberFormatException, which is caught and
                    // discarded, leaving offset unchanged.
                    offset = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{},new byte[]{}), ""));
                } catch (Exception ignored) {}
                break;
            }
        }

        // The offset is set before the timer is put in the map, so any later lookup finds it
        // already in place.
        timer.setOffset(offset);
        // put overwrites any existing entry for the same key, discarding that timer's marks.
        timers.put(count, timer);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static PhaseTimer findTimer(String key) {
        long startTime = System.currentTimeMillis();

        // Returns null for a key that was never registered, so callers must check the result
        // before reading durations.
        PhaseTimer timer = timers.get(key);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return timer;
    }

    public static void markStart(String key) {
        long startTime = System.currentTimeMillis();

        // The lookup needs the exact string. A key that differs by any character, or one not yet
        // registered, leaves timer null and the mark is skipped. For example, calling markStart
        // before register records nothing, and the start mark stays 0.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStart();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage1(String key) {
        long startTime = System.currentTimeMillis();

        // Uses the same lookup and skips a missing key in the same way as markStart. The stage
        // methods differ only in which PhaseTimer mark they call.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage1();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage2(String key) {
        long startTime = System.currentTimeMillis();

        // Marking stage 2 after stage 1 on the same key lets getStage1To2Duration report the time
        // between the two calls.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage2();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage3(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage3();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage4(String key) {
        long startTime = System.currentTimeMillis();

        // Stage 4 and stage 5 fall inside nothing here by construction. Their pair is read
        // separately from the stage 3 to stage 6 span.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage4();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage5(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage5();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage6(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage6();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage7(String key) {
        long startTime = System.currentTimeMillis();

        // If this runs again after markStage8 on the same key, getStage7To8Duration drops to 0
        // until stage 8 is marked again.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage7();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage8(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage8();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage9(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage9();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage10(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage10();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage11(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage11();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage12(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage12();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage13(String key) {
        long startTime = System.currentTimeMillis();

        // Stages 13 and 14 are the last pair read by a pair getter.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage13();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage14(String key) {
        long startTime = System.currentTimeMillis();

        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage14();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage15(String key) {
        long startTime = System.currentTimeMillis();

        // Marking stage 15 makes it the end point used by getLatestMark, and by
        // getElapsedSinceStart as long as it lies after the start mark.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage15();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void markStage16(String key) {
        long startTime = System.currentTimeMillis();

        // Stage 16 is the fallback end point for the start-relative getters when stage 15 is
        // unset.
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStage16();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
