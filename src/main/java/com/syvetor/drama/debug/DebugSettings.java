/*
 * Builds a debug-tools page holding one on/off switch and keeps that switch's state as a string
 * preference. The switch takes its initial position from isEnabled. Each toggle writes the new
 * value through saveValue and shows a toast, and isEnabled parses the stored string back into a
 * boolean.
 */
package com.syvetor.drama.debug;

import android.content.Context;

import com.syvetor.basis.utils.ContextUtils;
import com.syvetor.basis.utils.PreferenceUtils;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

public class DebugSettings {

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static DebugModel createDebugModel() {

        DebugModelItem newRuleSwitchBtn = new DebugModelItemSwitchFac()
                .createItem(
                        new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public boolean defaultValue() {
                                // The starting position is read from preferences through isEnabled
                                // each time, not held in a field.
                                return isEnabled();
                            }


                            @Override
                            public void onChangeValue(Context activity, boolean newValue) {
                                // The value is stored as the text "true" or "false", the form that
                                // Boolean.parseBoolean in isEnabled accepts.
                                saveValue(Boolean.toString(newValue));
                                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }

                            @Override
                            public boolean canClick() {
                                return true;
                            }


                        }
                );

        // The page is created with the application context from ContextUtils, not with the
        // activity later passed to onChangeValue.
        return DebugModel.newDebugModel(ContextUtils.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(newRuleSwitchBtn);
    }


    /**
     * Boolean.parseBoolean is true only for a case-insensitive "true". Any other stored text, or a
     * fallback default other than "true", yields false.
     */
    public static boolean isEnabled() {
        return Boolean.parseBoolean(PreferenceUtils.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static void saveValue(String value) {
        PreferenceUtils.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
