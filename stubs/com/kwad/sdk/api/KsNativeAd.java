// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded native (self-rendered) ad with no material of its own;
// the caller's views report a show once on screen and a click when clicked; not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every getter returns an empty value (empty string, list or map, or interaction type 0), where
 * the real SDK returns the loaded ad's material; only registerViewForInteraction calls the
 * listener back.
 */
public class KsNativeAd {

    KsNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        View shownView = container != null ? container : clickViews.get(0);
        // Runs once the view is attached to a window.
        shownView.post(() -> listener.onAdShow(this));
    }

    public String getAppName() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return "";
    }

    public int getInteractionType() {
        return 0;
    }

    public String getAdSource() {
        return "";
    }

    // An empty view: the stand-in plays no video.
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new View(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
