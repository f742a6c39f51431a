/*
 * Callback interface of the CSJ short-video (draw) widget. It covers paging, playback, showing,
 * closing and reporting, and also asks the implementer to supply a view for a parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Events of the CSJ short-video (draw) widget.
 */
public interface DrawWidgetListener {
    void onPageChanged(int position, Map<String, Object> params);

    /**
     * The implementer answers the report through the given ClickCallback.
     */
    void onReport(View view, List<String> reasons, int position, int type, ClickCallback callback, Map<String, Object> params);

    void onClose();

    View createView(ViewGroup parent);

    void onShow(Map<String, Object> params);

    void onPlay(Map<String, Object> params);

    void onComplete(Map<String, Object> params);

    /**
     * Handed to {@link #onReport}: the widget's answer to the report dialog.
     */
    interface ClickCallback {
    }
}
