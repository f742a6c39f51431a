/*
 * Builds the debug model, toggles the Switch view of its first item, and checks that the change
 * reaches DebugSettings.isEnabled and shows in a freshly built model. The first assertion also
 * pins the default state as off.
 */
package com.syvetor.drama.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Switch;

import com.telmeno.core.debugtools.model.DebugModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug panel's switch turns the fake-ad-failure rule on and the next panel shows it on. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    @Test
    public void switchStoresTheRuleAndTheNextPanelShowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        DebugModel model = DebugSettings.createDebugModel();
        Switch row = (Switch) model.getItems().get(0).createView(context);
        assertFalse(row.isChecked());

        // setChecked fires the switch's change listener, which stores the rule; no separate save
        // call is made.
        row.setChecked(true);

        assertTrue(DebugSettings.isEnabled());
        Switch again = (Switch) DebugSettings.createDebugModel().getItems().get(0).createView(context);
        assertTrue(again.isChecked());
    }
}
