/*
 * Load-error listener that is also handed the AdPageView to bind.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

public interface AdViewListener extends LoadErrorListener {
    void bindView(AdPageView adPageView);
}
