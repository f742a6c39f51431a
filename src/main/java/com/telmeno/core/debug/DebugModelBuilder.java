/*
 * Builds the debug settings page as five editable items, each built from callbacks that supply a
 * value, check what the user enters and apply it. Both jump-test items start from the device id
 * and write the entered value into the shared debug file through DebugLogFile.appendLog. One item
 * stores a numeric setting in SettingStore. One converts an app id and only reports the result.
 * One replaces the user id held in AdConfigManager's params. The items are then chained onto a new
 * DebugModel for the given activity.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo;
import unnamed.LogUtils2;

public class DebugModelBuilder {
    public static DebugModel buildDebugModel(Activity act) {
        // The device id is passed as the first argument of both jump-test items.
        final String channel = DeviceInfo.getDeviceId(AdConfigManager.getContext());
        DebugModelItem appUseTimeItem = DebugModelItemEditFac
                .createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(channel, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // When the entry equals the decoded marker string, the Android ID is written in
                // its place.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)){
                    newValue = DeviceInfo.getAndroidId(context);
                }
                // Replaces this app's earlier line in the debug file with the new value.
                DebugLogFile.appendLog(newValue);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returning true accepts the entry.
                return true;
            }
        });

        DebugModelItem debugModelItem = DebugModelItemEditFac
                .createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(channel, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)){
                            newValue = DeviceInfo.getAndroidId(context);
                        } else if( TextUtils.isEmpty(newValue)) {
                            newValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                        }
                        DebugLogFile.appendLog(newValue);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                });

        DebugModelItem waterfallItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                return AdConfigManager.getDebugSettingValue();
            }

            @Override
            public boolean onChangeValue(Context context, String newOk) {
                try {
                    // Parsing serves only as the check, and its result is discarded. For example,
                    // "42" passes, while "4a", " 5" or "" throw and fall through to return false.
                    Integer.parseInt(newOk);
                    if (!TextUtils.isEmpty(newOk)) {
                        // An entry equal to the decoded marker stores an empty string. Any other
                        // entry stores its own text, such as "42".
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newOk) ? "" : newOk;
                        SettingStore
                                .getInstance()
                                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Returning false rejects the entry.
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem interJumpItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                // Shows the current app id after it passes through convertAppId.
                return AdConfigManager.convertAppId(AdConfigManager.getAppId());
            }

            @Override
            public boolean onChangeValue(Context context, String newOk) {
                try {
                    // The converted value is not stored. It only goes into the toast and the log
                    // line, and a NumberFormatException from the conversion is caught below.
                    String ok = AdConfigManager.convertAppId(newOk);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) +  ok );
                    LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + newOk + StringDecoder.decode(new byte[]{-34, -87, -68, -48, -99, -82, -42, -98, -96, 93, 90, 75, 67, 81, 94, 82, 71, 127, 93, -42, -79, -70, -33, -116, -79, -43, -82, -106}, new byte[]{}) + ok);
                    // Accepts the entry once the conversion has succeeded.
                    return true;
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem userIdModelItem = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        // Falls back to the Android ID when no user id has been set in params.
                        String ok = AdConfigManager.getParams().getUserId();
                        if (TextUtils.isEmpty(ok)) {
                            ok = DeviceInfo.getAndroidId(AdConfigManager.getContext());
                        }
                        return ok;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newOk) {
                        // A non-empty entry replaces the user id in the shared params. An empty
                        // entry shows a toast and is rejected.
                        if (!TextUtils.isEmpty(newOk)) {
                            AdConfigManager.getParams().setUserId(newOk);
                            return true;
                        } else {
                            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        // The items are appended in this sequence: the two jump-test items first, then the numeric
        // setting, the app id converter and the user id.
        return DebugModel
                .newDebugModel(act, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(appUseTimeItem)
                .appendItem(debugModelItem)
                .appendItem(waterfallItem)
                .appendItem(interJumpItem)
                .appendItem(userIdModelItem);

    }
}
