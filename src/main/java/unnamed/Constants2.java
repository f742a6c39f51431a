/*
 * Groups constants in nested interfaces. Each string is decoded once, when its nested interface is
 * first initialized. ModeConstants holds three int scene values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 键常量类
 */
public interface Constants2 {

    interface TagStrings {
        String value = StringDecoder.decode(new byte[]{},new byte[]{});}

    // 键常量
    interface StringKeys {
        String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    // 场景常量
    interface ModeConstants {
        /**
         * These are the same values 0, 1 and 2 that AnalyticsReporter.trackEvent accepts as event
         * types.
         */
        int MODE_0 = 0;
        int MODE_1 = 1;
        int MODE_2 = 2;
    }
}
