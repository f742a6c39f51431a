/*
 * Decides whether an ad placement may be shown, using a JSON array of placement rules. saveRules
 * parses the array into an in-memory map keyed by placement and writes the raw text to MMKV on a
 * background thread. shouldShow reads the map, loading it from MMKV on first use, then compares
 * the user's days since registration and a stored show count against the rule's day and count
 * limits. Every failure path (no rules, no matching placement, malformed limits) answers false, so
 * ads stay off unless a valid rule allows them.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.utils.DateUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按广告位、用户分组、注册天数和展示次数判断广告是否展示
 */
public class AdDisplayLimiter {

    private static final String legacyKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Key in store under which persistRules writes and getRules reads the raw rules JSON.
     */
    private static final String cacheKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Tag for every log line of this class: a decoded prefix followed by the class's simple name.
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}) +
            AdDisplayLimiter.class.getSimpleName();

    /**
     * Map from placement to rule. Null means not loaded yet or never parsed, which makes getRules
     * retry the MMKV read on each call.
     */
    private Map<String, PlacementRule> rules = null;

    /**
     * MMKV instance, opened by a decoded id, that keeps the raw rules JSON so the rules survive
     * restarts.
     */
    private final MMKV store = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(
            new byte[]{},
            new byte[]{}));

    private AdDisplayLimiter() {
    }


    public static AdDisplayLimiter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this holder class is first initialized, which happens
     * on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final AdDisplayLimiter INSTANCE = new AdDisplayLimiter();
    }

    /**
     * 更新运行期缓存并异步持久化数据
     */
    public void saveRules(final String rules) {
        // Null or empty input is ignored, so the current map and the stored text are kept.
        if (TextUtils.isEmpty(rules)) return;

        // Parsing runs on the caller thread before persistence is queued, so shouldShow sees the
        // new rules at once. If the JSON cannot be parsed, the previous map stays, yet the raw
        // text is still written.
        parseRules(rules);
        MainThreadUtils.runOnBackgroundThread(() -> persistRules(rules));
    }

    /**
     * 仅负责数据持久化
     */
    private void persistRules(final String rules) {
        try {
            // Write errors are swallowed. The in-memory map still holds the rules, but they would
            // not be reloaded after a restart.
            store.encode(cacheKey, rules);
        } catch (Exception ignored) {
        }
    }


    /**
     * 将策略信息解析为运行期缓存
     */
    private void parseRules(String json) {
        if (json == null) return;

        try {
            List<PlacementRule> allRules =
                    JSON.parseArray(json, PlacementRule.class);
            // A null result leaves the current map untouched.
            if (allRules == null) return;

            // The map is replaced only after parseArray succeeds, so a bad payload keeps the
            // earlier rules. An exception inside the loop, such as from a null array element,
            // leaves a partly filled map.
            rules = new HashMap<>();
            for (PlacementRule rList : allRules) {
                String[] ruleGroups = rList.getUserGroups();
                // Rules without a userGroup are dropped, so shouldShow treats their placement as
                // unknown and returns false.
                if (ruleGroups == null) continue;
                for (String ruleGroup : ruleGroups) {
                    if (StringChecker.isValid(ruleGroup)) {
                        // A rule is kept if at least one group passes StringChecker.isValid, and
                        // several valid groups just repeat the same put. Since the key is the
                        // placement, a later rule for the same placement overwrites an earlier
                        // one.
                        rules.put(rList.adPlacement, rList);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取运行期缓存
     */
    private Map<String, PlacementRule> getRules() {
        // Lazy load from MMKV on first access. If nothing usable is stored, rules stays null and
        // the read repeats on the next call.
        if (rules == null) {
            // 首次获取时需要解析数据
            final String rulesString = store.decodeString(cacheKey, "");
            parseRules(rulesString);
        }
        return rules;
    }

    /**
     * Each decision step is logged under logTag with decoded message text before the result is
     * returned.
     */
    public boolean shouldShow(final String adType) {
        LogUtils.log(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        LogUtils.log(logTag, adType + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        // A local copy, so the checks below work on one map even if saveRules swaps the field
        // meanwhile.
        final Map<String, PlacementRule> rules = getRules();

        // 规则数据读取异常，默认禁用
        if (rules == null) {
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return false;
        }

        //规则没有配置，默认禁用
        if (rules.isEmpty()) {
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return false;
        }

        //在规则配置中寻找对应场景
        if (rules.containsKey(adType)) {
            PlacementRule adRule = rules.get(adType);
            if (adRule == null) {
                //不应该到这里，除非规则数据有问题
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.log(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return false;
            }
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // dayAndTimes holds two integers joined by a decoded separator: a registration-day
            // threshold, then a show-count limit. A null value, a missing second part or
            // non-numeric text throws into the catch below, which returns false.
            String dayAndTimes = adRule.dayAndTimes;
            try {
                String[] timesArray = dayAndTimes.split(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                int jetPackUserDays = Integer.parseInt(timesArray[0]);
                int showTimesLimit = Integer.parseInt(timesArray[1]);
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + jetPackUserDays);
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + showTimesLimit);
                AccountInfo accountInfo = ComponentProvider.getInstance().getAccountService().getAccountInfo();
                final long now = System.currentTimeMillis();
                // Without account info, the registration time is taken as now, so the user is
                // treated as just registered.
                final long regTime = accountInfo != null ? accountInfo.registerTime : now;
                long registerDays = DateUtils.daysBetween(regTime, System.currentTimeMillis());
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + registerDays + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // Ads pass only while the user is newer than the threshold. For example, with
                // threshold 3, one registered day goes on to the count check, while three or more
                // days return false.
                if (registerDays < jetPackUserDays) {
                    LogUtils.log(logTag, adType + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + registerDays);
                    // 次数配置为 -1 时直接返回 true
                    if (showTimesLimit == -1) {
                        LogUtils.log(logTag, adType + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + showTimesLimit);
                        LogUtils.log(logTag, adType + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        LogUtils.log(logTag, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        return true;
                    }

                    // UserPrefs is asked with no placement argument, so the same count is compared
                    // for every ad type.
                    long showTimes = UserPrefs.getAdShowTimes();
                    LogUtils.log(logTag, adType + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + showTimes + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    // The check is inclusive: with limit 5, a count of 5 still returns true and 6
                    // returns false.
                    if (showTimes <= showTimesLimit) {
                        LogUtils.log(logTag, adType + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + showTimesLimit);
                        LogUtils.log(logTag, adType + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        LogUtils.log(logTag, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        return true;
                    }

                    LogUtils.log(logTag, adType + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + registerDays);
                    LogUtils.log(logTag, adType + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    LogUtils.log(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    return false;
                }

                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + registerDays);
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.log(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return false;
            } catch (Exception e) {
                //规则格式错误时，属于异常规则数据，默认禁用
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + e.toString());
                LogUtils.log(logTag, adType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                LogUtils.log(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return false;
            }
        } else {
            //不存在对应配置，说明当前广告场景没有规则，必然禁用
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, adType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return false;
        }
    }

    // 策略数据结构
    public static class PlacementRule {
        /**
         * JSONField names bind each field to the matching key of one rule object in the JSON
         * array.
         */
        @JSONField(name = "adPlacement")
        public String adPlacement;

        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * Splits userGroup on a decoded separator. Returns null when the field is absent, which
         * parseRules takes as a rule to skip.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            } else {
                return null;
            }
        }
    }

}
