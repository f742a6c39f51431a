/*
 * Keeps per-user state in three places: an in-memory map of booleans, the session cache of
 * CacheStore, and its preferences file. The ItemStore methods use the map for the flag, and the
 * session cache for a timestamp, a stored string and an item set. The preferences file holds the
 * saved item set that countNewItems compares against, and the getters below read account and
 * server-config values from it. One lazily built instance serves the app, and each call looks
 * CacheStore up again with ContextHolder's context.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.TimeManager;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserPrefs implements unnamed.ItemStore {

    /**
     * Returns the default both when the key was never put and when it maps to null, so the
     * unboxing on return never meets a null.
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (!records.containsKey(key)) {
            return defaultValue;
        }
        if (records.get(key) == null) {
            return defaultValue;
        }
        return records.get(key);
    }

    /**
     * Holder defers building the instance until getInstance first runs, and JVM class
     * initialization makes that build happen once, even across threads.
     */
    private static class Holder {
        private static final UserPrefs instance = new UserPrefs();
    }

    public static UserPrefs getInstance() {
        return Holder.instance;
    }

    /**
     * Held only in memory, so flags set here are gone after the process restarts, and every read
     * then falls back to its default.
     */
    private Map<String, Boolean> records = new HashMap<>();

    private UserPrefs() {
    }

    @Override
    public void setFlag(boolean result) {
        records.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
    }

    @Override
    public boolean isFlag() {
        // Defaults to true until setFlag has stored a value.
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        // The time written is TimeManager's corrected clock, formatted as yyyy-MM-dd HH:mm:ss in
        // the device's default zone.
        CacheStore sessionCache = CacheStore.getSessionCache(ContextHolder.getContext());
        sessionCache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(TimeManager.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        sessionCache.apply();
    }

    @Override
    public int countNewItems(Set<String> currentItems) {
        // The previous set is read from the preferences file, the store saveItems writes to, not
        // from the session cache used by addItem and containsItem. For current {a, b, c} and saved
        // {b, x}, the copy minus the saved set is {a, c}, so the result is 2.
        Set<String> previousItems = CacheStore.getPreferences(ContextHolder.getContext()).
                getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (currentItems != null) {
            // Copying keeps the caller's set unchanged by removeAll.
            Set<String> newItems = new HashSet<>(currentItems);
            newItems.removeAll(previousItems);
            return newItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getStoredValue() {
        return CacheStore.getSessionCache(ContextHolder.getContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String item) {
        // Reads the whole set, adds the item and writes the set back; adding an item that is
        // already present leaves the set as it was.
        CacheStore cacheStore = CacheStore.getSessionCache(ContextHolder.getContext());
        Set<String> records = cacheStore.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        records.add(item);
        cacheStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        cacheStore.apply();
    }

    @Override
    public boolean containsItem(String item) {
        CacheStore cacheStore = CacheStore.getSessionCache(ContextHolder.getContext());
        Set<String> records = cacheStore.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        return records.contains(item);
    }

    @Override
    public void saveItems(Set<String> items) {
        // A null set leaves the stored one untouched; any other set replaces the stored one as a
        // whole.
        if (items == null) {
            return;
        }
        CacheStore cacheStore = CacheStore.getPreferences(ContextHolder.getContext());
        cacheStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        cacheStore.apply();
    }

    // Account and server-config values, kept in the preferences file of CacheStore under the keys below.
    private static final String KEY_NOTIFICATION = "user_notification_enabled";
    private static final String KEY_REVIEW_MODE = "user_review_mode";
    private static final String KEY_SHOW_TIP = "user_show_tip";
    private static final String KEY_AMOUNT = "user_amount";
    private static final String KEY_AD_ENABLED = "user_ad_enabled";
    private static final String KEY_IMEI_REQUIRED = "user_imei_required";
    private static final String KEY_NEWS_SWITCH = "user_news_switch";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CHANNEL = "user_channel";
    private static final String KEY_STAT_TYPE = "user_stat_type";
    private static final String KEY_PRIVACY_AGREED = "user_privacy_agreed";
    private static final String KEY_VIP = "user_vip";
    private static final String KEY_LAUNCH_ENABLED = "user_launch_enabled";
    private static final String KEY_SESSION_TIMEOUT = "user_session_timeout_seconds";
    private static final String KEY_AD_SHOW_TIMES = "user_ad_show_times";
    private static final String KEY_DEBUG_VERSION = "user_debug_version";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TOKEN = "user_token";

    private static CacheStore prefs() {
        return CacheStore.getPreferences(ContextHolder.getContext());
    }

    /**
     * An absent value reads as true here and in shouldShowTip, isAdEnabled, isNewsSwitchOn and
     * isLaunchEnabled; the other flags read as false when absent.
     */
    public boolean isNotificationEnabled() {
        return prefs().getBoolean(KEY_NOTIFICATION, true);
    }

    public boolean isReviewMode() {
        return prefs().getBoolean(KEY_REVIEW_MODE, false);
    }

    public boolean shouldShowTip() {
        return prefs().getBoolean(KEY_SHOW_TIP, true);
    }

    /**
     * The amount is kept as text and reads as "0" when absent.
     */
    public String getAmount() {
        return prefs().getString(KEY_AMOUNT, "0");
    }

    public boolean isAdEnabled() {
        return prefs().getBoolean(KEY_AD_ENABLED, true);
    }

    public boolean isImeiRequired() {
        return prefs().getBoolean(KEY_IMEI_REQUIRED, false);
    }

    public boolean isNewsSwitchOn() {
        return prefs().getBoolean(KEY_NEWS_SWITCH, true);
    }

    public void setNewsSwitchOn(boolean on) {
        // Unlike the other setters, this one ends with commit rather than apply.
        prefs().putBoolean(KEY_NEWS_SWITCH, on).commit();
    }

    /**
     * Absent ints read as 0, here and in getStatType, getSessionTimeoutSeconds and
     * getDebugVersion.
     */
    public int getUserId() {
        return prefs().getInt(KEY_USER_ID, 0);
    }

    public String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public int getStatType() {
        return prefs().getInt(KEY_STAT_TYPE, 0);
    }

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed() {
        prefs().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    /**
     * Writes false rather than removing the key, which reads the same as an absent key because the
     * default is false.
     */
    public void clearPrivacyAgreed() {
        prefs().putBoolean(KEY_PRIVACY_AGREED, false).apply();
    }

    public boolean isAgreed() {
        return isPrivacyAgreed();
    }

    /** The login token of the signed-in account, or null. */
    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        prefs().putString(KEY_TOKEN, token).apply();
    }

    /** Signed in when a login token is stored. */
    public boolean isLoggedIn() {
        // TextUtils.isEmpty counts both a null token and an empty token as signed out.
        return !android.text.TextUtils.isEmpty(getToken());
    }

    public boolean isVip() {
        return prefs().getBoolean(KEY_VIP, false);
    }

    public boolean isLaunchEnabled() {
        return prefs().getBoolean(KEY_LAUNCH_ENABLED, true);
    }

    public int getSessionTimeoutSeconds() {
        return prefs().getInt(KEY_SESSION_TIMEOUT, 0);
    }

    /**
     * Static, unlike the other getters, and read as a long that is 0 when absent.
     */
    public static long getAdShowTimes() {
        return prefs().getLong(KEY_AD_SHOW_TIMES, 0L);
    }

    public int getDebugVersion() {
        return prefs().getInt(KEY_DEBUG_VERSION, 0);
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }
}
