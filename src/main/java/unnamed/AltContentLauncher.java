/*
 * Contract for starting content from an Activity, given a RequestConfig and the SDK ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface AltContentLauncher {
    void launch(Activity activity, RequestConfig requestConfig, ContentConfig config);
}
