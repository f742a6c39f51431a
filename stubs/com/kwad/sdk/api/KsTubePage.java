// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the drama (tube) pages; nothing is fetched and no video
// plays; not the real SDK. The home lists one page of PAGE_SIZE dramas, tube ids 1..PAGE_SIZE, each named by its id
// with EPISODES episodes, free up to the count asked for; a tapped drama is entered (PageListener.onPageEnter).
// A drama's page enters the episode asked for, asks the unlock listener first when it is locked, then reports the
// play start; leaving the screen or hiding the page (setUserVisibleHint(false)) pauses it, coming back resumes it.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeDetailParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Both kinds of page share this class: a home page only lists rows and reports entry when one is
 * tapped, while a detail page turns its fragment's resume, pause, visibility and destroy into
 * listener calls, always for the episode it started on, since current never changes after detail
 * sets it. Items are built locally from the free count given, so no call waits on the network.
 */
class KsTubePage implements KsContentPage {
    static final int PAGE_SIZE = 20;
    static final int EPISODES = 20;

    private final List<ContentItem> items = new ArrayList<>();
    private final boolean home;
    private final Page page = new Page();
    private ContentItem current;
    private PageListener pageListener;
    private VideoListener videoListener;
    private TubeUnlockListener unlockListener;

    private KsTubePage(boolean home) {
        this.home = home;
        page.tubePage = this;
    }

    static KsTubePage home(int freeEpisodeCount) {
        KsTubePage tubePage = new KsTubePage(true);
        for (int i = 1; i <= PAGE_SIZE; i++) {
            tubePage.items.add(item(i, 1, freeEpisodeCount));
        }
        return tubePage;
    }

    /** The episodes of the drama the request names; the page starts at its episode number (1 if it names none). */
    static KsTubePage detail(KSTubeDetailParam param) {
        KSTubeChannelData data = param.getTubeChannelData();
        KsTubePage tubePage = new KsTubePage(false);
        for (int i = 1; i <= EPISODES; i++) {
            tubePage.items.add(item(data.getTubeId(), i, data.getFreeEpisodeCount()));
        }
        int start = data instanceof KSTubeData ? ((KSTubeData) data).getEpisodeNumber() : 1;
        // An episode number of 0 starts at episode 1 and 25 at episode 20; a request holding a
        // plain KSTubeChannelData starts at episode 1.
        tubePage.current = tubePage.items.get(Math.max(1, Math.min(start, EPISODES)) - 1);
        return tubePage;
    }

    private static ContentItem item(long tubeId, int episode, int freeEpisodeCount) {
        KSTubeData data = new KSTubeData();
        data.setTubeId(tubeId);
        data.setTubeName("Tube " + tubeId);
        data.setTotalEpisodeCount(EPISODES);
        data.setFreeEpisodeCount(freeEpisodeCount);
        data.setEpisodeNumber(episode);
        data.setLocked(episode > freeEpisodeCount);
        ContentItem item = new ContentItem();
        item.setId(tubeId + "-" + episode);
        item.setTubeData(data);
        return item;
    }

    @Override
    public Fragment getFragment() {
        return page;
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setTubeUnlockListener(TubeUnlockListener listener) {
        unlockListener = listener;
    }

    private void enter(ContentItem item) {
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
    }

    private void play(ContentItem item) {
        enter(item);
        if (!item.getTubeData().isLocked()) {
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item);
            }
        } else if (unlockListener != null) {
            unlockListener.onUnlock(page.getActivity(), item, new UnlockCallback() {
                @Override
                public void onSuccess() {
                    item.getTubeData().setLocked(false);
                    play(item);
                }

                @Override
                public void onFail(int code) {
                }
            });
        }
    }

    private void pauseOrResume(boolean resume) {
        if (pageListener != null) {
            if (resume) {
                pageListener.onPageResume(current);
            } else {
                pageListener.onPagePause(current);
            }
        }
        if (videoListener != null) {
            if (resume) {
                videoListener.onVideoPlayResume(current);
            } else {
                videoListener.onVideoPlayPaused(current);
            }
        }
    }

    /** The page: the home's list of dramas, or a drama's (empty) player. */
    public static class Page extends Fragment {
        KsTubePage tubePage;
        private boolean started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (tubePage == null || !tubePage.home) {
                return new FrameLayout(inflater.getContext());
            }
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (ContentItem item : tubePage.items) {
                TextView row = new TextView(inflater.getContext());
                row.setText(item.getTubeData().getTubeName());
                row.setOnClickListener(v -> tubePage.enter(item));
                list.addView(row);
            }
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(list);
            return scroll;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (tubePage == null || tubePage.home) {
                return;
            }
            if (!started) {
                started = true;
                tubePage.play(tubePage.current);
            } else if (getUserVisibleHint()) {
                tubePage.pauseOrResume(true);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (tubePage != null && !tubePage.home && started && getUserVisibleHint()) {
                tubePage.pauseOrResume(false);
            }
        }

        @Override
        public void setUserVisibleHint(boolean visible) {
            boolean changed = visible != getUserVisibleHint();
            super.setUserVisibleHint(visible);
            if (changed && tubePage != null && !tubePage.home && started && isResumed()) {
                tubePage.pauseOrResume(visible);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (tubePage != null && !tubePage.home && started && tubePage.pageListener != null) {
                tubePage.pageListener.onPageLeave(tubePage.current);
            }
        }
    }
}
