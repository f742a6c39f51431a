/*
 * Records timestamps from SystemClock.elapsedRealtime() at a start point and at sixteen numbered
 * stages, then reports the time between fixed pairs of them. Each mark method overwrites one
 * field, and each getter subtracts one field from another, turning negative results into zero.
 * Marks are zero until they are set, so a getter called before both of its marks are taken works
 * with a zero and returns either zero or a raw timestamp. Stages 15 and 16 are alternative end
 * points for the getters that measure from the start, and an offset value is stored so callers can
 * read it back.
 */
package unnamed;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class PhaseTimer {
    /**
     * Start reading in milliseconds of elapsedRealtime. It is the base for getElapsedSinceStart
     * and is returned unchanged by getStartMark.
     */
    private long startMark;
    /**
     * Stage fields hold elapsedRealtime readings and stay zero until their mark method runs.
     * Calling the same mark method again overwrites the earlier reading.
     */
    private long stage1Mark;
    private long stage2Mark;
    private long stage3Mark;
    private long stage4Mark;
    private long stage5Mark;
    /**
     * This field is paired with stage3Mark, not stage5Mark. getStage3To6Duration spans stage 3 to
     * stage 6, while stages 4 and 5 have their own pair.
     */
    private long stage6Mark;
    // never written or read
    private long skippedMark;
    private long stage7Mark;
    private long stage8Mark;
    private long stage9Mark;
    private long stage10Mark;
    private long stage11Mark;
    private long stage12Mark;
    private long stage13Mark;
    private long stage14Mark;
    /**
     * Stages 15 and 16 have no pair getter. They are read only as end points in
     * getElapsedSinceStart and getLatestMark, and stage 15 takes precedence.
     */
    private long stage15Mark;
    private long stage16Mark;
    /**
     * Written by setOffset, which TimerRegistry.register calls right after it constructs the
     * timer. None of the duration getters use it.
     */
    private long offset;

    /**
     * Stores the value without checking it, so any long is kept as given, including a negative
     * one.
     */
    public void setOffset(long offset) {
        long startTime = System.currentTimeMillis();

        this.offset = offset;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStart() {
        long startTime = System.currentTimeMillis();

        // elapsedRealtime counts milliseconds since boot, including deep sleep, and does not
        // change when the wall clock is changed. Differences between marks therefore stay valid if
        // the device time is reset.
        startMark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage1() {
        long startTime = System.currentTimeMillis();

        // Start point for getStage1To2Duration.
        stage1Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage2() {
        long startTime = System.currentTimeMillis();

        // End point for getStage1To2Duration. If this is marked before stage 1, the difference is
        // negative and the getter reports 0.
        stage2Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage3() {
        long startTime = System.currentTimeMillis();

        // Start of the stage 3 to stage 6 span read by getStage3To6Duration.
        stage3Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage4() {
        long startTime = System.currentTimeMillis();

        // Start point for getStage4To5Duration.
        stage4Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage5() {
        long startTime = System.currentTimeMillis();

        // End point for getStage4To5Duration.
        stage5Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage6() {
        long startTime = System.currentTimeMillis();

        // End of the stage 3 to stage 6 span.
        stage6Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage7() {
        long startTime = System.currentTimeMillis();

        // Start point for getStage7To8Duration.
        stage7Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage8() {
        long startTime = System.currentTimeMillis();

        // End point for getStage7To8Duration.
        stage8Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage9() {
        long startTime = System.currentTimeMillis();

        // Stages 9 to 14 use the same pairing, with an odd stage as the start and the next even
        // stage as the end: 9 with 10, 11 with 12, and 13 with 14.
        stage9Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage10() {
        long startTime = System.currentTimeMillis();

        stage10Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage11() {
        long startTime = System.currentTimeMillis();

        stage11Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage12() {
        long startTime = System.currentTimeMillis();

        stage12Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage13() {
        long startTime = System.currentTimeMillis();

        stage13Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage14() {
        long startTime = System.currentTimeMillis();

        stage14Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage15() {
        long startTime = System.currentTimeMillis();

        // Preferred end point. getLatestMark returns it whenever it is nonzero, and
        // getElapsedSinceStart uses it when it lies after the start mark.
        stage15Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void markStage16() {
        long startTime = System.currentTimeMillis();

        // Fallback end point, used when stage 15 is unset or does not lie after the start mark.
        stage16Mark = SystemClock.elapsedRealtime();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public long getStage1To2Duration() {
        long startTime = System.currentTimeMillis();

        // Math.max returns zero when stage 2 comes before stage 1 or is still unset. With
        // stage1Mark 5000 and stage2Mark 0, 0 - 5000 = -5000, which becomes 0. With stage1Mark
        // unset and stage2Mark 8000, the result is the raw reading 8000. Both marks must be taken
        // to get a real duration.
        long result = Math.max(0L, stage2Mark - stage1Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage3To6Duration() {
        long startTime = System.currentTimeMillis();

        // Measures stage 3 through stage 6 with the same clamp to zero. For example, readings of
        // 12000 and 12750 give 750.
        long result = Math.max(0L, stage6Mark - stage3Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage4To5Duration() {
        long startTime = System.currentTimeMillis();

        long result = Math.max(0L, stage5Mark - stage4Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage7To8Duration() {
        long startTime = System.currentTimeMillis();

        // If markStage7 is called again after markStage8, the start moves past the end, and the
        // result stays 0 until stage 8 is marked again.
        long result = Math.max(0L, stage8Mark - stage7Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage9To10Duration() {
        long startTime = System.currentTimeMillis();

        long result = Math.max(0L, stage10Mark - stage9Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage11To12Duration() {
        long startTime = System.currentTimeMillis();

        long result = Math.max(0L, stage12Mark - stage11Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStage13To14Duration() {
        long startTime = System.currentTimeMillis();

        // This is the last of the pair getters. Stages 15 and 16 are read only by the
        // start-relative getters below.
        long result = Math.max(0L, stage14Mark - stage13Mark);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getElapsedSinceStart() {
        long startTime = System.currentTimeMillis();

        long result;
        // The test checks that stage 15 lies after the start, not just that it is set. With
        // startMark 1000 and stage15Mark 0, 0 - 1000 is not positive, so stage 16 is used. A
        // stage16Mark of 4000 then gives 3000, and with stage 16 also unset the result is max(0,
        // -1000) = 0.
        if (stage15Mark - startMark > 0) {
            result = Math.max(0L, stage15Mark - startMark);
        } else {
            result = Math.max(0L, stage16Mark - startMark);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getStartMark() {
        long startTime = System.currentTimeMillis();

        // Raw elapsedRealtime reading, or 0 if markStart has not run.
        long result = startMark;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getLatestMark() {
        long startTime = System.currentTimeMillis();

        long result;
        // Chooses stage 15 by whether it is nonzero, not by comparing it with startMark as
        // getElapsedSinceStart does. With startMark 5000 and stage15Mark 3000, this returns 3000
        // while getElapsedSinceStart measures to stage 16. Returns 0 when neither stage 15 nor
        // stage 16 is marked.
        if (stage15Mark != 0) {
            result = stage15Mark;
        } else {
            result = stage16Mark;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public long getOffset() {
        long startTime = System.currentTimeMillis();

        // The value last passed to setOffset, or 0 if it was never set.
        long result = offset;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134074l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
