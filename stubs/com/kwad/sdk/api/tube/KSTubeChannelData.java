// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api.tube): one drama (channel) as a whole; not the real SDK.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {

    private String authorId;
    private String authorName;
    private long tubeId;
    private String tubeName;
    private int totalEpisodeCount;
    private long playCount;
    private String coverUrl;
    private boolean finished;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getTubeId() {
        return tubeId;
    }

    public void setTubeId(long tubeId) {
        this.tubeId = tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public void setTubeName(String tubeName) {
        this.tubeName = tubeName;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public void setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public void setFreeEpisodeCount(int freeEpisodeCount) {
        this.freeEpisodeCount = freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    public void setUnlockEpisodeCount(int unlockEpisodeCount) {
        this.unlockEpisodeCount = unlockEpisodeCount;
    }
}
