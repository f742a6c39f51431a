/*
 * Opens the withdraw screen through the support service when a JSON scheme message carries the
 * matching action. The rest of the message is ignored. It returns true once the launch call
 * returns; a wrong or empty action or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawSchemeHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        handled: {
            try {
                // The uri argument is parsed as JSON, so any non-JSON string throws and is
                // reported as not handled.
                JSONObject schemeJSONObject = new JSONObject(uri);
                String action = schemeJSONObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(action) || !action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    break handled;
                // No body object is read here; only the action decides whether the withdraw screen
                // is launched.
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
            } catch (Exception e) {
                // A null service or a launch failure is printed and turns into a false result.
                e.printStackTrace();
                break handled;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1687685133567L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133567L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
