/*
 * Contract for starting content from an Activity using an AdConfig2 together with the SDK
 * ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLauncher {
    void launch(Activity activity, AdConfig2 adConfig, ContentConfig contentConfig);
}
