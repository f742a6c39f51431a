/*
 * Holds progress through one drama series as a fastjson-mapped record, backed by whichever of
 * dpDrama or ksDrama is set. Per-episode lock and finish state lives in the Episode list, and the
 * counters and maxima are computed from that list. copy deep-copies the list and recomputes the
 * finish totals from it. The getters for id, title, images and counts check dpDrama first, fall
 * back to ksDrama, and return defaults when both are null.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

public class DramaProgress {

    /**
     * Like localTag and localTitle, this field is never written by fastjson, and copy does not
     * carry it over.
     */
    @JSONField(serialize = false)
    public Integer localNum;

    @JSONField(serialize = false)
    public String localTag;

    @JSONField(serialize = false)
    public String localTitle;

    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;

    @JSONField(name = "gzdpDrama")
    public DramaInfo dpDrama;

    @JSONField(name = "gzKSDrama")
    public KsDramaItem ksDrama;

    /**
     * When this is 0, copy replaces it with hashToHeat of the title's hashCode.
     */
    @JSONField(name = "heatNum")
    public long heatNum;

    @JSONField(name = "heatType")
    public int heatType;

    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;

    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    @JSONField(name = "indexUnlock")
    public int indexUnlock;

    @JSONField(name = "episode")
    public List<Episode> episodes;

    @JSONField(name = "gzType")
    public int gzType;

    // 短剧系列内看完剧集总数
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    // 短剧系列最大看完剧集集数
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    @JSONField(name = "receiveFinishAwardNo")
    public int receiveAwardNo = -1;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    /**
     * The unlock and finish string lists and ksDrama are shared by reference with the source,
     * while episodes gets new Episode objects.
     */
    public static DramaProgress copy(DramaProgress obj) {
        DramaProgress dp = new DramaProgress();
        dp.dpDrama = DramaInfo.copy(obj.dpDrama);
        // This branch reads the copied drama's title, so when heatNum is 0, DramaInfo.copy must
        // return a drama with a non-null title.
        if (obj.heatNum == 0) {
            dp.heatNum = hashToHeat(dp.dpDrama.title.hashCode());
        } else {
            dp.heatNum = obj.heatNum;
        }
        dp.heatType = obj.heatType;
        dp.lastViewNo = obj.lastViewNo;
        dp.lastViewTime = obj.lastViewTime;
        dp.unlockEpisodes = obj.unlockEpisodes;
        dp.finishEpisodes = obj.finishEpisodes;
        dp.indexUnlock = obj.indexUnlock;
        dp.gzType = obj.gzType;
        dp.receiveAwardNo = obj.receiveAwardNo;
        if (obj.episodes != null) {
            List<Episode> es = new ArrayList<>();
            for (Episode ep : obj.episodes) {
                es.add(Episode.copy(ep));
            }
            dp.episodes = es;
        }
        // The finish totals are recomputed from the copied episodes instead of copied, so a stale
        // stored count is replaced. With no episode list, both become 0.
        dp.finishedNum = dp.finishedCount();
        dp.finishedMaxNum = dp.maxFinishedIndex();
        dp.viewOrder = obj.viewOrder;

        dp.ksDrama = obj.ksDrama;
        dp.sourceType = obj.sourceType;
        return dp;
    }

    /**
     * Folds a hash into 0..9999 by absolute value mod 10000; for example, -123456 gives 3456.
     * Integer.MIN_VALUE stays negative under Math.abs and yields -3648.
     */
    public static long hashToHeat(int hash) {
        return Math.abs(hash) % 10000;
    }

    /**
     * num is 1-based and follows list position, not Episode.index: num 1 reads element 0. Zero,
     * negative values, or a num past the list size give null.
     */
    public Episode getEpisode(int num) {
        if (episodes != null && num - 1 >= 0 && episodes.size() > num - 1) {
            return episodes.get(num - 1);
        }
        return null;
    }

    /**
     * An episode missing from the list reads as unlocked.
     */
    public boolean isLocked(int num) {
        Episode episode = getEpisode(num);
        return episode != null ? episode.locked : false;
    }

    public int countUnlocked() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked) count++;
            }
        }
        return count;
    }

    /**
     * Returns the largest index among locked episodes, or 0 when there are none or no list. For
     * example, if 3 and 4 are locked among 1..5, the result is 4. Index is unboxed, so a locked
     * episode with a null index throws.
     */
    public int maxLockedIndex() {
        int max = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.locked && episode.index > max) {
                    max = episode.index;
                }
            }
        }
        return max;
    }

    public int finishedCount() {
        int count = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) count++;
            }
        }
        return count;
    }

    /**
     * Runs the same scan as maxLockedIndex, but over finished episodes, feeding finishedMaxNum in
     * copy.
     */
    public int maxFinishedIndex() {
        int max = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished && episode.index > max) {
                    max = episode.index;
                }
            }
        }
        return max;
    }

    /**
     * Implements raw Comparable: compareTo casts its argument to Episode, so comparing against
     * anything else throws ClassCastException. Ordering is ascending by index, and a null index
     * throws NullPointerException.
     */
    public static class Episode implements Comparable {
        @JSONField(name = "episodeIndex")
        public Integer index;

        @JSONField(name = "episode")
        public String title;

        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * finished is left false, and the title places num between two decoded strings.
         */
        public static Episode create(int num, boolean locked) {
            Episode episode = new Episode();
            episode.index = num;
            episode.title = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + num
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = locked;
            return episode;
        }

        public static Episode copy(Episode obj) {
            Episode episode = new Episode();
            episode.index = obj.index;
            episode.title = obj.title;
            episode.locked = obj.locked;
            episode.finished = obj.finished;
            return episode;
        }

        @Override
        public int compareTo(Object o) {
            return compareIndex((Episode) o);
        }

        public int compareIndex(Episode o) {
            return index.compareTo(o.index);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + locked + '}';
        }
    }

    /**
     * dpDrama wins when both sources are set, and its total comes from its current field. The
     * ksDrama path reads ksDrama.drama without a null check, so drama must be present.
     */
    public int getTotalEpisodes() {
        if (dpDrama != null) {
            return dpDrama.current;
        }
        if (ksDrama != null) {
            return ksDrama.drama.totalEpisodes;
        }
        return 0;
    }

    /**
     * Unlike getTotalEpisodes, the dpDrama case counts the locally held episode list, so the two
     * figures can differ.
     */
    public int getEpisodeCount() {
        if (dpDrama != null) {
            return this.episodes == null ? 0 : this.episodes.size();
        }

        if (ksDrama != null) {
            return ksDrama.drama.episodeCount;
        }

        return 0;
    }

    /**
     * Returns -1 when neither source is set.
     */
    public long getDramaId() {
        if (dpDrama != null) {
            return dpDrama.id;
        }

        if (ksDrama != null) {
            return ksDrama.drama.id;
        }

        return -1;
    }

    public String getTitle() {
        if (dpDrama != null) {
            return dpDrama.title;
        }
        if (ksDrama != null) {
            return ksDrama.drama.title;
        }

        return "";
    }

    /**
     * For dpDrama the cover comes from its desc field. A null desc falls through to ksDrama, and
     * the empty string is the last resort.
     */
    public String getCoverUrl() {

        if (dpDrama != null && dpDrama.desc != null) {
            return dpDrama.desc;
        }

        if (ksDrama != null && ksDrama.drama != null && ksDrama.drama.coverUrl != null) {
            return ksDrama.drama.coverUrl;
        }

        return "";
    }

    /**
     * Follows the same fallback order as getCoverUrl, but reads dpDrama.coverImage.
     */
    public String getPosterUrl() {

        if (dpDrama != null && dpDrama.coverImage != null) {
            return dpDrama.coverImage;
        }

        if (ksDrama != null && ksDrama.drama != null && ksDrama.drama.posterUrl != null) {
            return ksDrama.drama.posterUrl;
        }

        return "";
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                '}';
    }
}
