/*
 * Recognises a JSON scheme message whose action names a general dialog and opens that dialog
 * through the support service. canHandle parses the string, checks the action, reads the dialog
 * settings from a nested body object and calls ISupportService. It returns true only when the
 * launch call returns without throwing. A wrong or empty action, a missing body or any exception
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogSchemeHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        handled: {
            try {
                // The uri argument is parsed as a JSON object text, not as a URI, so any non-JSON
                // string throws and lands in the catch below.
                JSONObject schemeJSONObject = new JSONObject(uri);
                String action = schemeJSONObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // break handled jumps past the success return to the false path after the block.
                if (TextUtils.isEmpty(action) || !action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    break handled;
                JSONObject msgBody = schemeJSONObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (msgBody == null) {
                    break handled;
                }
                // optInt yields 0 and optString yields an empty string when a key is absent, so a
                // body without these fields still launches the dialog with those defaults.
                int dialogType = msgBody.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String title = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scene = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPos = msgBody.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                SceneAdPath sceneAdPath = new SceneAdPath(scene, adPos);
                ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, title, sceneAdPath);
            } catch (Exception e) {
                e.printStackTrace();
                break handled;
            }
            long costtime = System.currentTimeMillis() - startTime;
            if (costtime > 1687685133567L) {
                System.out.println(costtime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached only through break handled, so this path always returns false.
        long costtime = System.currentTimeMillis() - startTime;
        if (costtime > 1687685133567L) {
            System.out.println(costtime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
