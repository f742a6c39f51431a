/*
 * Decorates an SDK ContentInfo so that it can also be used as this package's ContentInfo: every
 * method forwards to the wrapped delegate and returns its answer unchanged. Each forward is
 * bracketed by two System.currentTimeMillis readings, and the elapsed milliseconds are printed
 * with a decoded suffix only when they exceed a fixed constant. clickView also reports the click
 * to SensorsData after the delegate handles it. The wrapper keeps no state besides the delegate,
 * so what each getter returns, and any thread-safety, comes from the delegate.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Implements both the package ContentInfo and the SDK ContentInfo, so one instance can be passed
 * wherever either type is expected.
 */
public class TimedInfoWrapper implements ContentInfo, com.telmeno.core.contentsdk.base.info.ContentInfo {
    /**
     * The wrapped object, assigned once in the constructor and never replaced; every call is
     * routed to it.
     */
    private final com.telmeno.core.contentsdk.base.info.ContentInfo delegate;

    /**
     * No null check is made here, so a null argument only fails later, with a NullPointerException
     * on the first forwarded call.
     */
    public TimedInfoWrapper(com.telmeno.core.contentsdk.base.info.ContentInfo progress) {
        this.delegate = progress;
    }


    @Override
    public InfoType getInfoType() {
        // The clock is read before the delegate call; the same read, call, read and check pattern
        // repeats in every method of this class.
        long measureCurrentTime = System.currentTimeMillis();
        // The result is captured before the second clock reading, so the measured span covers only
        // the delegate call.
        InfoType res = delegate.getInfoType();
        long currentTime = System.currentTimeMillis();
        // Prints only when the elapsed time exceeds the constant; if the delegate throws, the
        // exception propagates to the caller and no print happens.
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public void exposeView(View itemView) {
        long measureCurrentTime = System.currentTimeMillis();
        // Passes the view straight to the delegate; unlike clickView, no extra tracking is added
        // for exposure.
        delegate.exposeView(itemView);
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void clickView(View itemView) {
        long measureCurrentTime = System.currentTimeMillis();
        // The delegate handles the click first; if it throws, trackViewOnClick is never reached,
        // so the click goes unrecorded.
        delegate.clickView(itemView);
        // Records the click through SensorsData auto-tracking inside the timed span, so any
        // printed duration includes the tracking cost as well as the delegate's.
        SensorsDataAutoTrackHelper.trackViewOnClick(itemView);
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ContentType getType() {
        long measureCurrentTime = System.currentTimeMillis();
        // Returns the delegate's SDK ContentType as is, with no mapping; getInfoType above is a
        // separate, independent query.
        ContentType res = delegate.getType();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getTitle() {
        long measureCurrentTime = System.currentTimeMillis();
        // Strings are passed through without trimming or substitution, so a null or empty title
        // from the delegate reaches the caller as is; the string getters below behave the same
        // way.
        String res = delegate.getTitle();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAuthor() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getAuthor();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getLabel() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getLabel();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getCommentCounts() {
        long measureCurrentTime = System.currentTimeMillis();
        // Counts are returned as the delegate reports them, with no clamping of negative or unset
        // values.
        int res = delegate.getCommentCounts();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getUpdateTime() {
        long measureCurrentTime = System.currentTimeMillis();
        // The update time stays a String in whatever format the delegate uses; nothing here parses
        // or validates it.
        String res = delegate.getUpdateTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public List<String> getImageUrls() {
        long measureCurrentTime = System.currentTimeMillis();
        // The same List reference the delegate returned is handed back without copying or
        // wrapping, so callers work on the delegate's list directly, and a null list passes
        // through.
        List<String> res = delegate.getImageUrls();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long measureCurrentTime = System.currentTimeMillis();
        // Same pass-through as getImageUrls: the delegate's small-image list reference is returned
        // uncopied.
        List<String> res = delegate.getSmallImageUrls();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getThumbUrl() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getThumbUrl();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getPlayCounts() {
        long measureCurrentTime = System.currentTimeMillis();
        // The play count is returned exactly as the delegate reports it, with no scaling or
        // formatting.
        int res = delegate.getPlayCounts();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getDuration() {
        long measureCurrentTime = System.currentTimeMillis();
        // The duration keeps the delegate's unit; no conversion is applied.
        int res = delegate.getDuration();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAppPackageName() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getAppPackageName();
        long currentTime = System.currentTimeMillis();
        // From this method on the comparison constant is one larger than in the methods above; the
        // check otherwise works the same way.
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getBrandName() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getBrandName();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long measureCurrentTime = System.currentTimeMillis();
        // The delegate's boolean is returned directly; the wrapper adds no default when download
        // information is absent.
        boolean res = delegate.isNeedDownloadApp();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAppPublisher() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getAppPublisher();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAppVersion() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getAppVersion();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAppPrivacyUrl() {
        long measureCurrentTime = System.currentTimeMillis();
        // URLs are forwarded untouched; the wrapper neither validates nor opens them.
        String res = delegate.getAppPrivacyUrl();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getAppPermissionUrl() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getAppPermissionUrl();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getHotWord() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getHotWord();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getImage() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getImage();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public long getScore() {
        long measureCurrentTime = System.currentTimeMillis();
        // The only long-valued getter here; the delegate's score is returned as is, with no
        // narrowing.
        long res = delegate.getScore();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }
}
