/*
 * Decides whether an ad's ecpm passes one of two rules based on the current session. The first
 * rule uses the threshold of the range containing the watched-video count. The second uses the
 * average of the latest history entries, scaled by a percentage. Either rule passing returns true;
 * a missing session, or neither rule passing, returns false. Values are compared as BigDecimal
 * parsed from strings, and a parse failure is swallowed so that rule simply fails.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.SessionHolder;
import com.syvetor.basis.componentprovider.syh.SessionInfo;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class EcpmChecker {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static boolean isEligible(List<VideoTimesRange> rangeList, RecentTimesRule recentTimesSummary, String ecpm) {
        if (AppUtils3.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, rangeList.toString());
            LogUtils.log(TAG, recentTimesSummary.toString());
            LogUtils.log(TAG, ecpm);
        }

        // Without a session neither rule can be evaluated, so the method goes straight to the
        // final false.
        SessionInfo sessionInfo = SessionHolder.current();
        if (sessionInfo != null) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionInfo.toString());
            if (rangeList != null) {
                long videoTimes = sessionInfo.watchedVideoCount;
                for (VideoTimesRange range : rangeList) {
                    // Both bounds are inclusive. With a range of 3 to 5, counts 3, 4 and 5 match,
                    // while 6 skips to the next range.
                    if(range.startVideoTimes > videoTimes || videoTimes > range.endVideoTimes)
                        continue;
                    if (AppUtils3.isDebug()) {
                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + range.toString());
                    }
                    // A non-numeric ecpm or range.ecpm throws inside BigDecimal and is ignored, so
                    // the loop breaks as if the threshold were missed.
                    try {
                        if(new BigDecimal(ecpm).compareTo(new BigDecimal(range.ecpm)) >= 0) {
                            if (AppUtils3.isDebug()) {
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } catch (Exception ignored) {}
                    // only the first range containing the current count is checked
                    break;
                }
            }

            if (AppUtils3.isDebug()) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (recentTimesSummary != null && sessionInfo.history != null) {
                // The history string is split into entries by a decoded delimiter. Any entry that
                // is not a number later makes the sum throw, which is caught and fails this rule.
                List<String> history = Arrays.asList(sessionInfo.history.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int checkSize = recentTimesSummary.recentTimes;
                if (AppUtils3.isDebug()) {
                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + history.size());
                }
                // With recentTimes 0 this check always passes, but the window then becomes empty,
                // so the division below throws by zero and is swallowed.
                if(history.size() >= checkSize) {
                    if (AppUtils3.isDebug()) {
                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    int historySize = history.size();
                    // Only the newest checkSize entries are averaged. With 10 entries and
                    // recentTimes 3, subList(7, 10) keeps the last three.
                    if(historySize > checkSize) {
                        history = history.subList(historySize - checkSize, history.size());
                    }
                    try {
                        BigDecimal sum = new BigDecimal(0);
                        for (String item : history) {
                            sum = sum.add(new BigDecimal(item));
                        }
                        // divide rounds to the scale of sum using HALF_UP. For example,
                        // whole-number entries 10 and 11 give 21 / 2 = 10.5, which rounds to 11.
                        // That average is then multiplied by beyondPercent and a decoded factor.
                        BigDecimal ecpmEnd = sum.divide(new BigDecimal(history.size()), RoundingMode.HALF_UP)
                                .multiply(new BigDecimal(recentTimesSummary.beyondPercent)
                                        .multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        if (AppUtils3.isDebug()) {
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmEnd.toString());
                        }
                        if(new BigDecimal(ecpm).compareTo(ecpmEnd) >= 0) {
                            if (AppUtils3.isDebug()) {
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } catch (Exception ignored) {}

                }
            }
        }

        if (AppUtils3.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
