/*
 * Opens the debug hub through DebugPermissionHelper.requestPermissions, clicks its first list item
 * to open the log switch panel, and finds the switch for AD_LOAD by its label prefix. Toggling
 * that switch must change LogFilter's answer for the AD_LOAD tag at once, with no save step, so
 * the panel and the filter share one state. findSwitch searches the panel's view tree depth-first.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The debug hub opens from the permission request; its log switches are what the log filter reads. */
@RunWith(RobolectricTestRunner.class)
public class DebugHubTest {

    @Test
    public void logSwitchSetInTheHubIsTheOneTheLogFilterReads() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AdConfigManager.init(app, new AdParams());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new DebugPermissionHelper(activity).requestPermissions();
        // The hub is shown through the main looper, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, and the cast fails if that
        // dialog is not an AlertDialog.
        AlertDialog hub = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(hub);
        // the first page of the hub is the log switch panel
        shadowOf(hub).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The panel is shown after the hub, so getLatestDialog now returns the panel instead of
        // the hub.
        Dialog panel = ShadowDialog.getLatestDialog();
        // The switch is matched by the enum constant's name as a label prefix, not by view id. If
        // no label starts with it, adLoad is null and the next use throws.
        Switch adLoad = findSwitch(panel.getWindow().getDecorView(), LogConfigE.AD_LOAD.name());
        String tag = LogConfigE.AD_LOAD.getValue();
        // The switch starts checked, and a checked switch means the tag is not filtered.
        assertTrue(adLoad.isChecked());
        assertFalse(LogFilter.getInstance().isFiltered(tag));

        // setChecked calls the switch's change listener synchronously, so the filter can be read
        // straight after without idling.
        adLoad.setChecked(false);
        assertTrue(LogFilter.getInstance().isFiltered(tag));
        adLoad.setChecked(true);
        assertFalse(LogFilter.getInstance().isFiltered(tag));
    }

    /**
     * Returns the first Switch whose text starts with prefix, or null if there is none. A view is
     * tested before its children, and children are searched in index order, so the earliest match
     * in layout order wins. For example, a decor view whose list holds "OTHER" and then "AD_LOAD
     * ..." returns the second row's switch.
     */
    private static Switch findSwitch(View view, String prefix) {
        if (view instanceof Switch && ((Switch) view).getText().toString().startsWith(prefix)) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = findSwitch(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
