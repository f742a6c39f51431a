package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

/**
 * The ad placement of a content-SDK launch ({@link AdConfig2}); it hears when the content fails to load.
 */
public interface AdPlacement extends LoadErrorListener {
}
