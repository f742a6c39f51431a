/*
 * Adapts one Baidu content item (IBasicCPUData) to the app's ContentInfo interface. Most getters
 * return the matching value of the wrapped item unchanged. A few derive their result: getInfoType
 * maps the item's type string onto InfoType, getBrandName supplies a default brand for ads,
 * getImage adds a fixed prefix, and getScore scales a fractional score to a long. exposeView and
 * clickView pass impressions and clicks to the Baidu item and send analytics events tagged with
 * the ContentConfig stored by setConfig. That config is null until setConfig runs, so events sent
 * before then carry no config from this object.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventLogger;

public final class BaiduContentInfo implements com.telmeno.core.contentsdk.base.info.ContentInfo {

    /**
     * Assigned only by setConfig after construction and read on every exposeView and clickView, so
     * the config in force at the moment of the call is the one that gets logged and handed to
     * AppActivityTracker.
     */
    private ContentConfig config;
    /**
     * Every content getter reads from this item. The constructor does not check it, so a null item
     * would make each delegating method throw NullPointerException on first use.
     */
    private final IBasicCPUData cpuData;

    /**
     * Returns the wrapped Baidu object itself. Calling its impression or click methods directly
     * skips the events and trackers that exposeView and clickView add.
     */
    public IBasicCPUData getCpuData() {
        long currentTimeMillis = System.currentTimeMillis();
        IBasicCPUData data = this.cpuData;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Package-private, so instances are built only by code in this package, which is then expected
     * to call setConfig.
     */
    BaiduContentInfo(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    @Override
    public void exposeView(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Baidu records the impression first; the app's own event follows with the current config,
        // which is null if setConfig has not run.
        cpuData.onImpression(view);
        EventLogger.newEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config)
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clickView(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // The order here is: the app event is sent, the tracker receives the config, Baidu handles
        // the click, and then Sensors records it. AppActivityTracker is given the config before
        // handleClick, so anything handleClick starts synchronously already finds it set.
        EventLogger.newEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config)
                .send();
        AppActivityTracker.setConfig(config);
        cpuData.handleClick(view);
        // Records the click with the Sensors Analytics SDK, after Baidu has processed it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isNeedDownloadApp() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean needDownloadApp = cpuData.isNeedDownloadApp();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }

    @Override
    public String getImage() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is a fixed string from StringDecoder followed by Baidu's image value. If
        // Baidu returns null, Java string concatenation yields the prefix followed by the text
        // "null" rather than a null result.
        String image = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> smallImageUrls = cpuData.getSmallImageUrls();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }

    @Override
    public int getPlayCounts() {
        long currentTimeMillis = System.currentTimeMillis();
        int playCounts = cpuData.getPlayCounts();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }

    @Override
    public int getDuration() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passed through unchanged; no unit conversion is applied to the duration.
        int duration = cpuData.getDuration();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> imageUrls = cpuData.getImageUrls();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getThumbUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String thumbUrl = cpuData.getThumbUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = cpuData.getTitle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = cpuData.getLabel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public int getCommentCounts() {
        long currentTimeMillis = System.currentTimeMillis();
        int commentCounts = cpuData.getCommentCounts();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }

    @Override
    public String getAuthor() {
        long currentTimeMillis = System.currentTimeMillis();
        String author = cpuData.getAuthor();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public InfoType getInfoType() {
        long currentTimeMillis = System.currentTimeMillis();
        String type = cpuData.getType();
        InfoType infoType;
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.Ad;
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.INFO;
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.IMAGE;
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.VIDEO;
        } else {
            infoType = InfoType.UNKNOWN;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }

    @Override
    public String getUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        String updateTime = cpuData.getUpdateTime();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }

    @Override
    public String getAppPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String appPackageName = cpuData.getAppPackageName();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getBrandName() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = cpuData.getBrandName();
        // TextUtils.isEmpty treats both null and "" as empty. Only ad items get the default; other
        // item types return the empty or null value unchanged.
        if (TextUtils.isEmpty(brandName)) {
            // Ads without a brand name fall back to a default one
            if (getInfoType() == InfoType.Ad) {
                // The default brand comes from a string resource, read through the application
                // Context that the LoaderModule in ModuleRegistry exposes. That module must
                // therefore be registered before an unbranded ad is queried.
                brandName = com.telmeno.core.contentsdk.base.module.ModuleRegistry.get(com.telmeno.core.contentsdk.base.module.LoaderModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAppPublisher() {
        long currentTimeMillis = System.currentTimeMillis();
        String appPublisher = cpuData.getAppPublisher();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        String appVersion = cpuData.getAppVersion();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAppPrivacyUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appPrivacyUrl = cpuData.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPermissionUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appPermissionUrl = cpuData.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }

    @Override
    public String getHotWord() {
        long currentTimeMillis = System.currentTimeMillis();
        String hotWord = cpuData.getHotWord();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }

    @Override
    public long getScore() {
        long currentTimeMillis = System.currentTimeMillis();
        // The fractional score is scaled by one million and rounded, so six decimal places survive
        // as an integer. For example, 0.1234567 becomes 123456.7, which rounds to 123457.
        // Math.round on a double returns a long, matching the return type.
        long score = Math.round(cpuData.getScore() * 1E06);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed for every instance, whatever the wrapped item contains.
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Replaces any earlier config, so later exposeView and clickView calls log the new one;
     * passing null clears it.
     */
    void setConfig(ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        this.config = config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140840L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
