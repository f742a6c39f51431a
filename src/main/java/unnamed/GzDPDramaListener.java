/*
 * An adapter whose defaults ignore every event and lock no episode, so a subclass overrides only
 * what it needs.
 */
package unnamed;

import java.util.Map;

/**
 * Adapter of {@link IGZDPDramaListener}: every event is ignored and no episode is blocked
 * until a subclass says otherwise.
 */
public abstract class GzDPDramaListener implements IGZDPDramaListener {

    /** Tells the widget that the reward for a locked episode arrived, so it can play on. */
    public interface Callback {
        void onRewardArrived();
    }

    @Override
    public void onSeekTo(int position, long time) {
    }

    @Override
    public void onPageChange(int position, Map<String, Object> params) {
    }

    @Override
    public void onVideoPlay(Map<String, Object> params) {
    }

    @Override
    public void onVideoPause(Map<String, Object> params) {
    }

    @Override
    public void onVideoContinue(Map<String, Object> params) {
    }

    @Override
    public void onVideoCompletion(Map<String, Object> params) {
    }

    @Override
    public boolean isNeedBlock(DramaInfo drama, int index, Map<String, Object> params) {
        // false means playback never stops for an unlock, so showAdIfNeeded is not needed.
        return false;
    }

    /**
     * Does nothing and never calls the callback; a subclass that returns true from isNeedBlock
     * must override this and call onRewardArrived.
     */
    @Override
    public void showAdIfNeeded(DramaInfo drama, Callback callback, Map<String, Object> params) {
    }
}
