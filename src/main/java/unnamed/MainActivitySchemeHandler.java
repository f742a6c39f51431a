/*
 * Opens the app's main activity when a JSON scheme message carries the matching action. The
 * activity class comes from AdConfigManager's configuration. The method returns true once the
 * action matches and nothing throws, even when no main activity class is configured and nothing is
 * started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONObject;

public class MainActivitySchemeHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        handled: {
            try {
                JSONObject schemeJSONObject = new JSONObject(uri);
                String action = schemeJSONObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(action) || !action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    break handled;
                // getConfig() is called again for each use, so the check guards only against null
                // at the moment of the check.
                if (AdConfigManager.getConfig() != null && AdConfigManager.getConfig().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfigManager.getConfig().getMainActivityClass());
                    // The context may not be an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                break handled;
            }
            long costtime = System.currentTimeMillis() - startTime;
            if (costtime > 1687685133567L) {
                System.out.println(costtime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long costtime = System.currentTimeMillis() - startTime;
        if (costtime > 1687685133568L) {
            System.out.println(costtime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
