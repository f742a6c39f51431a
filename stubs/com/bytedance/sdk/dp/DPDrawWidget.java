// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): the draw widget; an empty page that "plays" videos by telling the listener, with no video; not the real SDK.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

class DPDrawWidget implements IDPWidget {
    private final DPWidgetDrawParams params;
    private final Page page = new Page();
    private int currentIndex;

    DPDrawWidget(DPWidgetDrawParams params) {
        this.params = params;
        page.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return page;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Ends the video on screen and plays the one at index. */
    @Override
    public void setCurrentIndex(int index) {
        IDPDrawListener l = params.listener;
        if (l == null) {
            return;
        }
        if (page.started) {
            l.onDPVideoCompletion(info(currentIndex));
        }
        currentIndex = index;
        l.onDPPageChange(index, info(index));
        l.onDPVideoPlay(info(index));
    }

    @Override
    public void seekTo(int index, long timeMillis) {
    }

    @Override
    public void destroy() {
        if (params.listener != null) {
            params.listener.onDPClose();
        }
        params.listener = null;
    }

    private Map<String, Object> info(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        return map;
    }

    /** The widget's page: an empty view; the first video plays when it is first resumed. */
    public static class Page extends Fragment {
        DPDrawWidget widget;
        private boolean started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && !started) {
                widget.setCurrentIndex(0);
                started = true;
            }
        }
    }
}
