/*
 * Callback interface for the CSJ drama detail widget. It receives seek, paging and playback
 * events, and controls episode locking: isNeedBlock decides whether an episode is locked, and
 * showAdIfNeeded unlocks it.
 */
package unnamed;

import java.util.Map;

/**
 * Events of the CSJ drama detail widget, handed from the play screen to the drama loader.
 */
public interface IGZDPDramaListener {
    /**
     * position and time are forwarded unchanged from the widget.
     */
    void onSeekTo(int position, long time);

    void onPageChange(int position, Map<String, Object> params);

    void onVideoPlay(Map<String, Object> params);

    void onVideoPause(Map<String, Object> params);

    void onVideoContinue(Map<String, Object> params);

    void onVideoCompletion(Map<String, Object> params);

    /** Whether the episode at {@code index} is locked and must be unlocked first. */
    boolean isNeedBlock(DramaInfo drama, int index, Map<String, Object> params);

    /** A locked episode was reached: unlock it, then call {@link GzDPDramaListener.Callback#onRewardArrived()}. */
    void showAdIfNeeded(DramaInfo drama, GzDPDramaListener.Callback callback, Map<String, Object> params);
}
