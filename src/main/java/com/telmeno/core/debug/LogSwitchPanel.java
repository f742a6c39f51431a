/*
 * Lets a debug panel turn individual log categories (LogConfigE values) on or off and keeps the
 * chosen set in an SPUtils string set. loadEnabledConfigs turns the stored tag names back into
 * enum values and seeds three defaults on first use. Each switch row built by createConfigItem
 * shows LogManager's current state. A toggle rewrites the stored set and then reloads it into
 * LogManager through loadEnabledConfigs, so the stored set is what decides which logs are enabled.
 * Every method prints its elapsed time only above a fixed constant.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchPanel {


    /**
     * spFileName and tagsKey name the SPUtils file and the key under which the enabled tag names
     * are kept as a set of enum names.
     */
    private static final String spFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Static so it can be called without a panel, and the toggle handler calls it after each
     * change. The returned order follows the stored set's iteration order, which is not fixed.
     */
    public static LogConfigE[] loadEnabledConfigs() {
        long startTime = System.currentTimeMillis();
        String enableTagsSpFile = spFileName;
        SPUtils spUtils = SPUtils.getInstance(enableTagsSpFile);
        String enpTagsKey = tagsKey;
        Set<String> enableTags = spUtils.getStringSet(enpTagsKey, null);
        // A null set means nothing was ever stored. It is seeded with USER_TAG, AD_LOAD and
        // AD_SOURCE and written back, so this seeding happens only once.
        if (enableTags == null) {
            enableTags = new HashSet<>();
            enableTags.add(LogConfigE.USER_TAG.name());
            enableTags.add(LogConfigE.AD_LOAD.name());
            enableTags.add(LogConfigE.AD_SOURCE.name());
            // The true argument makes SPUtils commit synchronously, so the seeded set is on disk
            // before this method returns.
            SPUtils.getInstance(enableTagsSpFile).put(enpTagsKey, enableTags, true);
        }
        List<LogConfigE> enabledConfigs = new ArrayList<>();
        for (String enableTag : enableTags) {
            LogConfigE cfg = null;
            try {
                // valueOf needs an exact, case-sensitive match, so a stored name such as "push"
                // would not map to PUSH and is dropped by the catch below.
                cfg = LogConfigE.valueOf(enableTag);
            } catch (IllegalArgumentException e) {
                // stored tags that no longer match a config are skipped
            }
            if (cfg != null) {
                enabledConfigs.add(cfg);
            }
        }
        LogConfigE[] esTagsArr = enabledConfigs.toArray(new LogConfigE[0]);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133622l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return esTagsArr;
    }

    /**
     * The activity argument is not kept; rows are built only when showPanel runs.
     */
    public LogSwitchPanel(Activity activity) {

    }


    private DebugModelItem createConfigItem(LogConfigE cfg) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean canClick() {
                long startTime = System.currentTimeMillis();
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133621l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public boolean defaultValue() {
                long startTime = System.currentTimeMillis();
                // The switch shows LogManager's live state rather than the stored set, so it is on
                // exactly when isDisabled returns false for this config's value.
                boolean switchOn = !LogManager.getInstance().isDisabled(cfg.getValue());
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133621l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return switchOn;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                // For example, with the stored set {USER_TAG, AD_LOAD}, turning PUSH on writes
                // {USER_TAG, AD_LOAD, PUSH}, and LogManager then gets those three configs. Turning
                // on a tag that is already present leaves the set unchanged.
                long startTime = System.currentTimeMillis();


                // loadEnabledConfigs reads spFileName and tagsKey, so the toggle reaches
                // LogManager only where these decode to that same file and key.
                String enpTagsFile = StringDecoder.decode(new byte[]{}, new byte[]{});
                String enableTagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                Set<String> enableTags = SPUtils.getInstance(enpTagsFile).getStringSet(enableTagsKey, null);
                // Starting from empty here means a first toggle stores only the changed tag; since
                // the set is then non-null, loadEnabledConfigs will not add the three defaults.
                if ( enableTags == null ) {
                    enableTags = new HashSet<>();
                }

                // A copy is edited because Android does not allow changes to the set that
                // getStringSet returns.
                Set<String> nextTags = new HashSet<>(enableTags);
                if ( value ) {
                    nextTags.add(cfg.name());
                } else {
                    nextTags.remove(cfg.name());
                }
                SPUtils.getInstance(enpTagsFile).put(enableTagsKey, nextTags, true);
                // Reloading right after the commit makes LogManager match the stored set,
                // including dropping any stored names that no longer match a config.
                LogManager.getInstance().setEnabledConfigs(loadEnabledConfigs());
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133621l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                // The title is the enum name on one line and its description on the next.
                String r = cfg.name() + "\n" + cfg.getDesc();
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133621l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }
        });
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133622l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    void showPanel() {
        long startTime = System.currentTimeMillis();
        // Only these fifteen configs get a row, in this fixed order, whatever else is in the
        // stored set.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(createConfigItem(LogConfigE.USER_TAG))
                .appendItem(createConfigItem(LogConfigE.AD_LOAD))
                .appendItem(createConfigItem(LogConfigE.HIGH_ECPM))
                .appendItem(createConfigItem(LogConfigE.AD_SOURCE))
                .appendItem(createConfigItem(LogConfigE.NET_REQUEST))
                .appendItem(createConfigItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createConfigItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createConfigItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createConfigItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createConfigItem(LogConfigE.WIND_CONTROL))
                .appendItem(createConfigItem(LogConfigE.PUSH))
                .appendItem(createConfigItem(LogConfigE.BEHAVIOR))
                .appendItem(createConfigItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(createConfigItem(LogConfigE.AD_CACHE_NOTIFY))
                .appendItem(createConfigItem(LogConfigE.AD_CACHE_POOL));
        // Shows the panel only after all fifteen rows are in the model.
        DebugToolsLauncher.with(Utils.getApp()).addModel(model).show();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133622l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
