// Stand-in for DSBridge's DWebView (wendu.dsbridge): a plain android.webkit.WebView with no JS bridge; not the real library.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
