/*
 * Wraps an ISettingSwitch in a row rendered as a single Switch labelled by showTitle. The setting
 * supplies the start state and whether the user may toggle, and it receives every change.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Builds switch rows: the switch starts at {@code defaultValue()} and reports each change.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            String showTitle();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setText(setting.showTitle());
            // The start state is set before the listener is attached, so it doesn't fire
            // onChangeValue.
            view.setChecked(setting.defaultValue());
            // canClick false disables the switch, so it can't be toggled.
            view.setEnabled(setting.canClick());
            // Every toggle, on or off, reaches onChangeValue with the new state.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            return view;
        }
    }
}
