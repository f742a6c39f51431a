/*
 * Contract with one void loadInfo call taking an Android Context, an SDK InfoConfig and a
 * ContentConfig.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface InfoLoader {
    void loadInfo(Context context, InfoConfig config, ContentConfig contentConfig);
}
