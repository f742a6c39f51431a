/*
 * Builds analytics events for drama playback and user actions and sends them through the
 * SensorsData SDK. Each public track method passes a numeric event type, an event name, the
 * caller's description, the playback speed and an optional seek source to buildEvent. buildEvent
 * takes the drama and user fields from buildCommonProps and then adds the event fields. The track
 * method may append its own extras before report sends the object and, in debug builds, logs it.
 * The class holds no fields, so calls may come in any order, and an event whose JSON build throws
 * JSONException is dropped without being sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserDramaData;
import com.syvetor.drama.util.DecimalMath;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剧集埋点入口.
 * 所有方法在序列化失败时静默降级（try-catch 不抛异常），不影响主流程.
 */
public class DramaTracker {

    /**
     * Event type 1. seekFrom is passed as null, and Android's JSONObject.put with a null value
     * removes the key instead of storing null, so play events carry no seek-source field.
     */
    public static void trackPlay(DramaProgress progress, String eventDesc, int playbackSpeed) {
        try {
            JSONObject json = buildEvent(1,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,null,progress);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 2, built like trackPlay with no seek source. A null progress still produces an
     * event that holds only the event fields.
     */
    public static void trackPause(DramaProgress progress, String eventDesc, int playbackSpeed) {
        try {
            JSONObject json = buildEvent(2,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,null,progress);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 3. seekFrom is stored as given, and a null value leaves its key out.
     */
    public static void trackSeek(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            JSONObject json = buildEvent(3,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            report(json);
        } catch (JSONException ignored) {}
    }

    public static void trackDuration(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, long duration) {
        try {
            JSONObject json = buildEvent(4,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            // The duration is written as a long after the common and event fields have been added.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 5.
     */
    public static void trackProgress(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            JSONObject json = buildEvent(5,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            // The null check is needed because finishedNum is read directly from progress. With a
            // null progress the event is still sent, only without the finished count.
            if (progress != null) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.finishedNum);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 6.
     */
    public static void trackRate(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, int starLevel, double score) {
        try {
            JSONObject json = buildEvent(6,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            // -1 表示不上报该字段
            if (starLevel != -1) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), starLevel);
            // -1.0 is compared exactly, so a score of -0.99 or -1.0001 is still reported. A NaN or
            // infinite score makes JSONObject.put throw JSONException, and the catch then drops
            // the whole event.
            if (score != -1.0) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 7. shareResult is written before shareType, and if either is null its key is left
     * out.
     */
    public static void trackShare(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String shareType, String shareResult) {
        try {
            JSONObject json = buildEvent(7,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareResult);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareType);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 8 with only the common and event fields. The overload below reports the same type
     * with three detail fields added.
     */
    public static void trackDetail(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(8,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress));
        } catch (JSONException ignored) {}
    }

    public static void trackDetail(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String detailType, String detailResult, String detailMsg) {
        try {
            JSONObject json = buildEvent(8,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            // The three detail values go under separate decoded keys. A null value omits its key
            // without failing the event.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailResult);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailMsg);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 9.
     */
    public static void trackScore(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, double score) {
        try {
            JSONObject json = buildEvent(9,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            // trackRate has a -1 sentinel, but this method always writes the score. A NaN or
            // infinite score throws JSONException, and then nothing is reported.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 50, shared with trackTagPair. The two differ only in the extra fields they
     * append.
     */
    public static void trackTag(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String tagName) {
        try {
            JSONObject json = buildEvent(50,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagName);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 50, with the key and the value stored as two separate fields.
     */
    public static void trackTagPair(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String tagKey, String tagValue) {
        try {
            JSONObject json = buildEvent(50,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagValue);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 51, shared with trackCommentExtended, which adds one more field after the same
     * two.
     */
    public static void trackComment(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String commenterId, String commentContent) {
        try {
            JSONObject json = buildEvent(51,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commenterId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commentContent);
            report(json);
        } catch (JSONException ignored) {}
    }

    public static void trackCommentExtended(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String commenterId, String commentContent, String extra) {
        try {
            JSONObject json = buildEvent(51,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commenterId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commentContent);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 52. dramaId is stored as given, next to the id that buildCommonProps takes from
     * progress.
     */
    public static void trackFavorite(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom, String dramaId) {
        try {
            JSONObject json = buildEvent(52,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId);
            report(json);
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 53. Like trackExit, trackStart, trackFinish, trackError and trackCancel, it adds
     * nothing beyond what buildEvent writes.
     */
    public static void trackView(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(53,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress));
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 54.
     */
    public static void trackExit(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(54,StringDecoder.decode(new byte[]{}, new byte[]{}),eventDesc,playbackSpeed,seekFrom,progress));
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 56.
     */
    public static void trackStart(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(56, StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc, playbackSpeed, seekFrom, progress));
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 57.
     */
    public static void trackFinish(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(57, StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc, playbackSpeed, seekFrom, progress));
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 58.
     */
    public static void trackError(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(58, StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc, playbackSpeed, seekFrom, progress));
        } catch (JSONException ignored) {}
    }

    /**
     * Event type 59.
     */
    public static void trackCancel(DramaProgress progress, String eventDesc, int playbackSpeed, String seekFrom) {
        try {
            report(buildEvent(59, StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc, playbackSpeed, seekFrom, progress));
        } catch (JSONException ignored) {}
    }

    // ======== 公共参数 ========

    private static JSONObject buildCommonProps(DramaProgress progress) throws JSONException {
        // A fresh object is created for each call, so extras that one track method adds never
        // carry over into another event.
        JSONObject json = new JSONObject();

        // With no progress, the drama fields and the cached user info are both skipped. buildEvent
        // still writes its event fields onto this empty object.
        if (progress == null) return json;

        // The drama id is converted to a string, so an id of 1024 is reported as "1024".
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(progress.getDramaId()));
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.getTitle());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.lastViewNo);

        if (progress.localTitle != null) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.localTitle);
        }

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.lastViewTime);

        // sourceType 1 and 2 each write a fixed decoded value under a decoded key. Any other
        // source type adds nothing.
        if (progress.sourceType == 1) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (progress.sourceType == 2) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 用户信息（从 DramaRepository 获取）
        UserDramaData userInfo = DramaDataCenter.Companion.getInstance().fetchCachedInfo();
        // heatNum, the total episode count and localTag sit inside this block. When no user info
        // is cached they are left out, even though their values come from progress.
        if (userInfo != null) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userGroupPlus);
            // The balance is formatted with DecimalMath.formatWithPattern and is only written when
            // balanceInfo exists.
            if (userInfo.balanceInfo != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatWithPattern(userInfo.balanceInfo.balance));
            }
            // Both memberInfo and userMemberInfo must be non-null before the member type and the
            // expiry time are read.
            if (userInfo.memberInfo != null && userInfo.memberInfo.userMemberInfo != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.memberInfo.userMemberInfo.memberType);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.memberInfo.userMemberInfo.expireTime);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.heatNum);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress.getTotalEpisodes());
            String coverTag = progress.localTag;
            // TextUtils.isEmpty treats both null and "" as empty, so a blank cover tag is skipped.
            if (!TextUtils.isEmpty(coverTag)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coverTag);
            }
        }

        int episodeCount = progress.getEpisodeCount();
        // An episode count of zero or below is not reported. For example, 0 leaves the key out and
        // 12 is written.
        if (episodeCount > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeCount);
        }

        return json;
    }

    /**
     * The common fields go in first and the event fields after them, so if both use the same key,
     * the event value replaces the common one.
     */
    private static JSONObject buildEvent(int eventType, String eventName, String eventDesc, int playbackSpeed, String seekFrom, DramaProgress progress) throws JSONException {
        JSONObject json = buildCommonProps(progress);

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playbackSpeed);
        // When seekFrom is null, this put removes the key instead of storing a value.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seekFrom);

        return json;
    }

    /**
     * The props are tracked under an event name from StringDecoder.decode. The callers catch only
     * JSONException, so a runtime exception thrown here reaches the caller.
     */
    private static void report(JSONObject props) {
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        // In debug builds the JSON string is pretty-printed with JsonUtils.formatJson before it is
        // logged. Other builds skip this formatting.
        if (AppUtils3.isDebug()) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(props.toString()));
        }
    }
}
