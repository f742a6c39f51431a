/*
 * Routes a JSON launch string to the first party that handles it, after applying side effects from
 * a nested object in the string. dispatchLaunch reads that nested object to save a value, record a
 * statistic and possibly start the configured launch activity. It then offers the whole string in
 * turn to two reflectively found methods, LaunchChain and HandleDoLaunchContent, stopping at the
 * first that reports it handled. The other helpers put string extras on an Intent or build a
 * two-key JSON payload.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHelper {

    /**
     * Both fields stay null if their lookup fails, and dispatchLaunch then skips them. A target
     * must be a static (Context, String) method returning boolean, because it is invoked with a
     * null receiver and its result is cast.
     */
    private static Method primaryLauncher;
    private static Method secondaryLauncher;

    static {
        try {
            // Each lookup has its own try, so a failure for the primary class does not stop the
            // secondary lookup.
            Class primaryClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryLauncher = primaryClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class secondaryClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryLauncher = secondaryClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Tries the reflectively found launchers first and falls back to the handler chain.
     */
    public static void dispatchLaunch(Context context, String str){
        long tm = System.currentTimeMillis();

        try {
            // A parse failure or a missing nested object ends only this block. The launch attempts
            // below still run with the raw string.
            JSONObject jsonObject = new JSONObject(str);
            jsonObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject != null) {

                String pv = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(pv)) {
                    // optString returns an empty string for a missing key, so this check keeps an
                    // absent value from being saved.
                    AdConfigManager.saveLaunchValue(pv);
                }

                com.telmeno.core.statistics.StatisticsHelper.recordLaunchValue(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean isClose = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                // The activity starts only when the flag is true and both the params and their
                // launch activity class are present. NEW_TASK is added because the context need
                // not be an Activity.
                if (isClose && AdConfigManager.getParams() != null) {

                    Class c = AdConfigManager.getParams().getLaunchActivityClass();
                    if (c != null) {
                        Intent intent = new Intent(context, AdConfigManager.getParams().getLaunchActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {}

        boolean handled = false;
        try {
            if (primaryLauncher != null) {
                Object oResult = primaryLauncher.invoke(null, context, str);
                // A null or non-boolean result throws on the cast. That exception is caught, which
                // leaves handled false.
                handled = (boolean) oResult;
            }
        } catch (Exception e) {
            //nop
        }

        if (!handled) {
            try {
                if (secondaryLauncher != null) {
                    Object oResult = secondaryLauncher.invoke(null, context, str);
                    handled = (boolean) oResult;
                }
            } catch (Exception e) {
                //nop
            }
        }

        if(!handled) {
            handled = LaunchChain.launch(context, str);
        }
        // the reflective launchers' class names are hidden; content launches go through HandleDoLaunchContent
        if (!handled) {
            // This is the last fallback. Its result is discarded, and dispatchLaunch returns
            // nothing either way.
            HandleDoLaunchContent.launch(context, str);
        }
        long v = System.currentTimeMillis() - tm;
        if (v > 1687685133566L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void putPayloadExtra(Intent intent, JSONObject mainPayload) {
        long tm = System.currentTimeMillis();
        if (intent != null) {
            if (mainPayload != null) {
                // If the key is absent, optString yields an empty string, so the extra is still
                // put with an empty value.
                String payloadAlias = mainPayload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payloadAlias);
            }
        }
        long v = System.currentTimeMillis() - tm;
        if (v > 1687685133566L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent intent, String launchTag, String launchToast) {
        long tm = System.currentTimeMillis();
        // A null intent or an empty tag returns early with no extras. The toast extra is added
        // only together with a non-empty tag.
        if (intent == null || TextUtils.isEmpty(launchTag)) {
            long v = System.currentTimeMillis() - tm;
            if (v > 1687685133566L) {
                System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), launchTag);
        if (!TextUtils.isEmpty(launchToast)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), launchToast);
        }
        long v = System.currentTimeMillis() - tm;
        if (v > 1687685133566L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    

    public static String buildJsonPayload(String tag, String extra) {
        long tm = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            // If extra is not valid JSON, this put throws. The exception is printed, and the
            // payload is returned with only the tag entry.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extra));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = payload.toString();
        long v = System.currentTimeMillis() - tm;
        if (v > 1687685133566L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

}
