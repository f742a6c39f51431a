/*
 * Turns a JSON scheme message for a web page into an Intent for one of two web view activities and
 * starts it. canHandle parses the string, checks the action and requires a nested body object. It
 * copies many body fields into Intent extras with per-field defaults, builds a statistics path
 * from the URL, scene and ad position, and picks the target activity from an integer style flag.
 * It returns true only after startActivity returns; a wrong action, a missing body or any
 * exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.launch.LaunchHelper;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

/**
 * @Description
 * 常规webView页面打开
 */
public class WebPageSchemeHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        handled: {
            try {
                JSONObject schemeJSONObject = new JSONObject(uri);
                String action = schemeJSONObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The body is read before the action is checked, but it is used only after both
                // checks pass, so the order does not change the result.
                JSONObject msgBody = schemeJSONObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(action) || !action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    break handled;
                if (msgBody == null) {
                    break handled;
                }

                // optInt returns 0 when the key is missing or not numeric, so only an explicit
                // value of 1 selects the style-one activity; 0, 2 or an absent value all select
                // CommonWebViewActivity.
                int isStyle1 = msgBody.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The Intent starts without a target class; the class is set only at the end once
                // the style is known.
                Intent intent = new Intent();
                // Each extra copies one body field, and absent fields get the fallback shown in
                // the call: an empty string for optString, and the given true or false for
                // optBoolean.
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isStyle1);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The URL is kept in a local because it is also used for the statistics path and
                // for the extra written through LaunchHelper.
                String url = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String scene = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPos = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adPos);
                SceneAdPath sceneAdPath = new SceneAdPath(scene, adPos);
                // The scene and ad position are combined with the URL into a path string that
                // travels with the Intent.
                String productPath = StatisticsHelper.buildPath(url, sceneAdPath);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), productPath);
                // setFlags replaces any flags already set; none are set before this point, so the
                // Intent carries only FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs
                // to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // optBoolean without a fallback returns false when the key is absent.
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msgBody.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The whole body object is handed to LaunchHelper, so fields not copied above can
                // still reach the target screen.
                LaunchHelper.putPayloadExtra(intent, msgBody);
                LaunchHelper.putExtras(intent, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Example: a style value of 1 opens CommonWebViewStyle1Activity, while a value of
                // 2 goes to the else branch and opens CommonWebViewActivity.
                if (isStyle1 == 1){
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // These two extras are written after all the others, so if their keys match
                    // earlier ones, putExtra replaces those values with false for the style-one
                    // screen only.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }else {
                    msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // A failure to start, such as an activity that cannot be found, is caught below
                // and reported as not handled.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                break handled;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1687685133567L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reached only when every step above completed without an exception.
            return true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133567L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only through break handled after a failed check or an exception.
        return false;
    }

}
