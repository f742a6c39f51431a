/*
 * Builds a debug-tools panel with one on/off switch per ad source name reported by
 * AdSourceManager, and persists each switch as a boolean keyed by that name. showSourcePanel
 * collects the names, skips one decoded tag, and turns each remaining name into a row via
 * createSourceItem. Each row reads its position from SwitchStore and writes changes back through
 * it, so SwitchStore is the only state the rows share. Each method also times itself and prints
 * the elapsed milliseconds only when they exceed a fixed constant, which does not change what the
 * method returns.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.PrefsStore;

public class AdSourceSwitchPanel {

    /**
     * Holds no state of its own: each call builds a new PrefsStore over the same named store, so
     * every row reads and writes the same set of flags.
     */
    private static final class SwitchStore {

        private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * A source with no stored entry reads as true, so every source shows as enabled until its
         * switch is first turned off.
         */
        private static boolean readSwitch(String switchName) {
            long startTime = System.currentTimeMillis();
            boolean r = new PrefsStore(Utils.getApp(), prefsName).getBooleanOrDefault(switchName, true);
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133622l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }

        /**
         * Stores value under switchName; later readSwitch calls for that name return it instead of
         * the default true.
         */
        private static void writeSwitch(String switchName, boolean value) {
            long startTime = System.currentTimeMillis();
            new PrefsStore(Utils.getApp(), prefsName).putBoolean(switchName, value);
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133622l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The activity argument is not kept; nothing is built until showSourcePanel runs.
     */
    public AdSourceSwitchPanel(Activity activity) {

    }


    /**
     * adSourceName is both the row title and the storage key, so two sources reported under the
     * same name would share one flag.
     */
    private DebugModelItem createSourceItem(String adSourceName) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean canClick() {
                long startTime = System.currentTimeMillis();
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133622l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public boolean defaultValue() {
                long startTime = System.currentTimeMillis();
                boolean r = SwitchStore.readSwitch(adSourceName);
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133622l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                long startTime = System.currentTimeMillis();
                SwitchStore.writeSwitch(adSourceName, value);
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133622l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String r = adSourceName;
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133622l) {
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

    /**
     * Rows appear in the order getAdSourceNames returns them, and the model is handed to
     * DebugToolsLauncher only after every row is appended.
     */
    void showSourcePanel() {
        long startTime = System.currentTimeMillis();
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String tag : AdSourceManager.getInstance().getAdSourceNames()) {
            // The match ignores case, so the skipped tag is left out however its letters are
            // cased.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(tag)) {
                continue;
            }
            model.appendItem(createSourceItem(tag));
        }
        DebugToolsLauncher.with(Utils.getApp()).addModel(model).show();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133622l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
