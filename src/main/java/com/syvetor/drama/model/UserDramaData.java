/*
 * Holds a user's drama state as parsed by fastjson: watch counters, drama and unlock
 * configuration, per-drama viewing progress, balance and withdrawal data, and membership offers.
 * Each nested static class maps one JSON object, and each @JSONField name is the key its field
 * binds to, so keys must stay as written even where the Java name differs. Fields with
 * initializers keep those values when a key is absent: several lists start empty, dramaSourceType
 * starts at 1, and both viewOrder fields and receiveFinishAwardNo start at -1, while lists without
 * initializers stay null. The only logic is the pay-type selection in MemberGoods and the text
 * form of WithdrawRatioConfig.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentTimesRule;
import unnamed.VideoTimesRange;

public class UserDramaData {


    @JSONField(name = "highEcpmComparePre")
    public RecentTimesRule highEcpmComparePre;

    /**
     * No initializer, so this list is null rather than empty when the key is missing.
     */
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoTimesRange> highEcpmJudgeList;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    /**
     * Defaults to 1 when the key is absent, so a payload without it reads as source type 1, not 0.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;

    @JSONField(name = "configInfo")
    public DramaConfigInfo configInfo;

    /**
     * Starts as an empty list, so iterating it needs no null check when the key is absent.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewedDrama> viewDramaDetails = new ArrayList<>();

    @JSONField(name = "userMode")
    public String userMode;

    /**
     * -1 marks an order that was never sent, keeping it apart from a real 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    @JSONField(name = "currTime")
    public long currTime;

    @JSONField(name = "userCtime")
    public long userCtime;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "memberInfo")
    public MemberData memberInfo;

    /**
     * Running totals sit beside today's counts; nothing in this class resets the today fields, so
     * any daily rollover has to happen where the object is filled.
     */
    public static class UserStatistics {
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;

        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;

        @JSONField(name = "dataTime")
        public long dataTime;

        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;

        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;

        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;

        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
    }

    public static class DramaConfigInfo {
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        /**
         * Held as a String rather than a number, as minEcpm is too, so callers must parse it
         * before doing arithmetic.
         */
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "minEcpm")
        public String minEcpm;

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;


        /**
         * Also used for MemberData.carouselDramas, so changing a key here changes how both lists
         * are parsed.
         */
        public static class RecommendDrama{
            @JSONField(name = "dramaName")
            public String dramaName;

            /**
             * The Java name dramaId binds to the JSON key id. Renaming the field is harmless, but
             * changing the annotation breaks parsing. ViewedDrama uses the same pairing.
             */
            @JSONField(name = "id")
            public String dramaId;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "center")
            public int center;
        }

        public static class UnlockEpisodeConfig {
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            /**
             * Here id is a long, while DramaTypeConfig.SpecialIdxConfig keeps its id as a String,
             * so the two kinds of id don't compare directly.
             */
            public static class SpecialUnlockConfig{
                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "id")
                public long id;

                @JSONField(name = "idx")
                public int idx;
            }
        }


        /**
         * ord and type are plain ints with no range enforced here; both lists start empty, so an
         * absent key gives no special entries and no excluded ids.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "ord")
            public int ord;

            @JSONField(name = "type")
            public int type;

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            public static class SpecialIdxConfig{
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "id")
                public String id;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }
    }

    public static class ViewedDrama {
        @JSONField(name = "id")
        public String dramaId;

        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        @JSONField(name = "lastViewTime")
        public String lastViewTime;

        /**
         * -1 when the key is absent, keeping it apart from any value of 0 or above.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        /**
         * Episode entries are kept as strings and start empty; nothing here removes duplicates
         * from either list.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * balance is a double while showBalance is a separate String; no code in this class keeps the
     * two in step.
     */
    public static class BalanceInfo {
        @JSONField(name = "balance")
        public double balance;

        @JSONField(name = "showBalance")
        public String showBalance;

        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        /**
         * No initializer, so this is null when the key is missing.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<WithdrawRatioConfig> withdrawBalanceRatioConfigs;

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * One ratio band spanning startLv to endLv. No check here that startLv is at most endLv,
         * or that bands don't overlap.
         */
        public static class WithdrawRatioConfig {
            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "configId")
            public int configId;

            @Override
            public String toString() {
                // Places a decoded label before each field value in declaration order and ends
                // with a closing brace; numbers use Java's default concatenation, so a
                // withdrawRatio of 0.5 appears as 0.5.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + configId +
                        "}";
            }
        }

        /**
         * The money amounts here are ints, unlike the double amounts in BalanceInfo, so converting
         * between the two is the caller's job.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;

            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;

            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;

            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

            @JSONField(name = "configVersion")
            public int configVersion;
        }
    }

    /**
     * None of these three fields has an initializer, so each is null when its key is missing.
     */
    public static class MemberData {
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        @JSONField(name = "carouselDramas")
        public List<DramaConfigInfo.RecommendDrama> carouselDramas;

        public static class UserMemberInfo {
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "startTime")
            public long startTime;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "payTimes")
            public int payTimes;

            @JSONField(name = "preOrderId")
            public String preOrderId;

            // member state as DramaDataCenter reads it: 20 member, 0 not a member
            public int status;

            // user group level a member needs
            public int requiredLevel;
        }

        /**
         * One purchasable membership offer. Most descriptive fields are Strings, and the payment
         * choice comes from payTypes and defaultPayType through the methods below.
         */
        public static class MemberGoods {

            public static final int STATUS_OPEN = 1;

            public static final int STATUS_LIMITED = 10;

            public static final int STATUS_CLOSED = 20;

            @JSONField(name = "originalPrice")
            public String originalPrice;

            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "commodityId")
            public String commodityId;

            @JSONField(name = "payType")
            public int payType;

            /**
             * Null when the key is missing; resolvePayType then returns 0 and both hasPayType
             * methods return false.
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            @JSONField(name = "remark")
            public String remark;

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            @JSONField(name = "prdId")
            public String prdId;

            @JSONField(name = "shelveStatus")
            public String shelveStatus;

            @JSONField(name = "commodityName")
            public String commodityName;

            @JSONField(name = "status")
            public String status;

            @JSONField(name = "timeliness")
            public String timeliness;

            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "icon")
            public String icon;

            @JSONField(name = "unitPrice")
            public String unitPrice;

            @JSONField(name = "tips")
            public String tips;

            @JSONField(name = "prdName")
            public String prdName;

            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;

            @JSONField(name = "firstPeriod")
            public int firstPeriod;

            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;

            /**
             * Uses defaultPayType only when it is positive and also listed in payTypes; otherwise
             * it takes the first listed type, and otherwise 0. Example: default 2 with [1, 2]
             * gives 2, default 4 with [1, 2] gives 1, default 0 with [8] gives 8, and a null or
             * empty list gives 0.
             */
            public int resolvePayType() {
                if (defaultPayType > 0) {
                    // contains boxes the int into an Integer and compares with equals, so the
                    // match is by value.
                    if (payTypes != null && payTypes.contains(defaultPayType)) {
                        return defaultPayType;
                    }
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * These statics are not final: the hasPayType checks read them at call time, so
             * reassigning one changes what those checks match.
             */
            public static int PAY_TYPE_1 = 1;
            public static int PAY_TYPE_2 = 2;

            public static int PAY_TYPE_4 = 4;
            public static int PAY_TYPE_8 = 8;

            /**
             * Scans payTypes for PAY_TYPE_1 and skips null entries. A null or empty list gives
             * false; [null, 1] gives true and [2, 4] gives false.
             */
            public boolean hasPayType1() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer pt : payTypes) {
                        // The null test must come first, because pt == PAY_TYPE_1 unboxes pt and
                        // would throw on a null entry.
                        if (pt != null && pt == PAY_TYPE_1) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Same scan as hasPayType1, matching PAY_TYPE_2 instead.
             */
            public boolean hasPayType2() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer pt : payTypes) {
                        if (pt != null && pt == PAY_TYPE_2) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }
}
