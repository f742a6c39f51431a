// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): the drama-detail widget; an empty page that "plays" episodes by telling the listener, with no video; not the real SDK.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

class DPDramaDetailWidget implements IDPWidget {
    private final DPWidgetDramaDetailParams params;
    private final Page page = new Page();
    private int currentIndex;

    DPDramaDetailWidget(DPWidgetDramaDetailParams params) {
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

    /** Plays episode index, or, when the listener blocks it, asks for the ad and plays it once the reward arrives. */
    @Override
    public void setCurrentIndex(final int index) {
        IDPDramaListener l = params.listener;
        if (l != null && l.isNeedBlock(params.drama, index, info(index))) {
            l.showAdIfNeeded(params.drama, () -> play(index), info(index));
        } else {
            play(index);
        }
    }

    @Override
    public void seekTo(int index, long timeMillis) {
        // This stub has no player, so a seek only reaches the listener's onSeekTo, while the SDK's
        // widget moves that episode's playback to the given time.
        if (params.listener != null) {
            params.listener.onSeekTo(index, timeMillis);
        }
    }

    @Override
    public void destroy() {
        params.listener = null;
    }

    private void play(int index) {
        currentIndex = index;
        if (params.drama != null) {
            params.drama.current = index;
        }
        if (params.listener != null) {
            params.listener.onPageChange(index, info(index));
            params.listener.onVideoPlay(info(index));
        }
    }

    private Map<String, Object> info(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        if (params.drama != null) {
            map.put("drama_id", params.drama.id);
        }
        return map;
    }

    /** The widget's page: an empty view with the close button when asked for; pausing and resuming it pause and continue the video. */
    public static class Page extends Fragment {
        DPDramaDetailWidget widget;
        private boolean started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            if (widget != null && !widget.params.hideClose && widget.params.closeListener != null) {
                View close = new View(inflater.getContext());
                close.setOnClickListener(widget.params.closeListener);
                root.addView(close, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget == null) {
                return;
            }
            if (!started) {
                started = true;
                DPDrama drama = widget.params.drama;
                widget.setCurrentIndex(drama != null && drama.current > 0 ? drama.current : 1);
            } else if (widget.params.listener != null) {
                widget.params.listener.onVideoContinue(widget.info(widget.currentIndex));
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null && widget.params.listener != null) {
                widget.params.listener.onVideoPause(widget.info(widget.currentIndex));
            }
        }
    }
}
