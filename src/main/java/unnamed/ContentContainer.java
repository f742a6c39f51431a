package unnamed;

import com.telmeno.core.contentsdk.base.ContentComponent;

/**
 * Container that content pages can be attached to via {@link #attachPage(ContentPage)}.
 */
public interface ContentContainer extends ContentComponent {

    void attachPage(ContentPage page);

}
