/*
 * Adapts a Pangle (CSJ) TTNativeAd to the BaseAdWrapper contract. Binding goes from onBindView,
 * which checks by reflection for a list-based bind method, into onBindViews. onBindViews attaches
 * a download listener built from the AdLoader and registers the views with the SDK. It routes the
 * SDK's click and show callbacks into the inherited notifyAdClicked and notifyAdShowed. The
 * getters read title, description, images, source and channel from the wrapped ad, so adData must
 * be set before they are called.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends BaseAdWrapper<TTNativeAd> {


    /**
     * Supplied at construction and used only to build the download listener when views are bound.
     */
    private AdLoader adLoader;

    public CsjNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;

    }


    @Override
    public void onBindView(ViewGroup containerView, View clickView) {
        // Each method here wraps its work in time1/time2 timestamps and prints the elapsed
        // milliseconds only when they exceed a fixed threshold; the result never depends on it.
        long time1 = System.currentTimeMillis();
        boolean methodFound = true;
        try {
            // getDeclaredMethod searches only methods declared directly in BaseAdWrapper, not
            // inherited ones, and needs an exact (ViewGroup, List) parameter match.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            methodFound = false;
        }
        // Fall back to the list-based binding when the lookup failed
        if (!methodFound) {
            // Binding happens in this method only on the not-found path: the single clickView is
            // wrapped in a one-element list and passed to onBindViews.
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(containerView,clickViews);
        }
        long time2 = System.currentTimeMillis();
        long time;
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup containerView, List<View> clickViews) {
        long time1 = System.currentTimeMillis();
        // Nothing is registered when there is no ad, or when clickViews is null or empty.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup group = containerView;
            // With no container given, the first click view serves as the container if it is a
            // ViewGroup, else its parent does; if it has no parent, group stays null and is passed
            // on as null.
            if (group == null) {
                if (clickViews.get(0) instanceof ViewGroup) {
                    group = (ViewGroup) clickViews.get(0);
                } else if (clickViews.get(0).getParent() != null) {
                    group = (ViewGroup) clickViews.get(0).getParent();
                }
            }
            // Two new lists are made, so the SDK holds its own copies and never the caller's list;
            // the same views serve as both the click list and the creative-click list.
            List<View> clickViewList = new ArrayList<>(clickViews);
            List<View> structurClickViewList = new ArrayList<>(clickViews);
            // The download listener is set before registration, so download events of a
            // download-type ad already have a receiver.
            adData.setDownloadListener(new AppDownloadListener(adLoader));

            // The SDK calls back on this anonymous listener; onAdClicked and onAdCreativeClick
            // both map to the same inherited click notification, so either kind of click is
            // reported once per callback.
            adData.registerViewForInteraction(group, clickViewList, structurClickViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long time1;
                    long time2;
                    long time;
                    time1 = System.currentTimeMillis();
                    notifyAdClicked();
                    time2 = System.currentTimeMillis();
                    time = time2 - time1;
                    if (time > 1687685133970L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long time1;
                    long time2;
                    long time;
                    time1 = System.currentTimeMillis();
                    notifyAdClicked();
                    time2 = System.currentTimeMillis();
                    time = time2 - time1;
                    if (time > 1687685133970L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long time1;
                    long time2;
                    long time;
                    time1 = System.currentTimeMillis();
                    // The show callback comes from the SDK, not from binding, so binding alone
                    // does not report a show.
                    notifyAdShowed();
                    time2 = System.currentTimeMillis();
                    time = time2 - time1;
                    if (time > 1687685133970L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long time2 = System.currentTimeMillis();
        long time;
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long time1 = System.currentTimeMillis();
        // Any exception from the SDK's destroy is swallowed. A null adData also lands here,
        // because its NullPointerException is an Exception.
        try {
            adData.destroy();
        } catch (Exception e) {
        }
        long time2 = System.currentTimeMillis();
        long time;
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public int getAdTagResId() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // Fixed drawable from the CSJ core resources, the same for every ad.
        int returnClick = R.drawable.sceneadsdk_module_csj_ad_tag;
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getTitle() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        String returnClick = adData.getTitle();
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getDescription() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        String returnClick = adData.getDescription();
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getIconUrl() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // Returns null when the ad has no icon.
        TTImage icon = adData.getIcon();
        if (icon != null) {
            String returnClick = icon.getImageUrl();
            time2 = System.currentTimeMillis();
            time = time2 - time1;
            if (time > 1687685133970L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnClick;
        }
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // Built once and cached in the inherited imageUrls field: later calls return the same
        // list. A null image list from the SDK leaves it empty, and it still stays cached.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> list = adData.getImageList();
            if (list != null) {
                for (TTImage ttImage : list) {
                    imageUrls.add(ttImage.getImageUrl());
                }
            }
        }
        List<String> returnClick = imageUrls;
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getCallToAction() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        String returnClick = adData.getButtonText();
        // A null or empty button text from the SDK is replaced by a fixed fallback string.
        if (TextUtils.isEmpty(returnClick)) {
            returnClick = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public boolean isDownloadAd() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // Only interaction type 4 counts as a download ad; every other value gives false.
        boolean returnClick = adData.getInteractionType() == 4;
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getAdvertiser() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        String returnClick = adData.getSource();
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public String getButtonText() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        // Unlike getCallToAction, this ignores the ad's own button text and always returns the
        // same fixed string.
        String returnClick = StringDecoder.decode(new byte[]{}, new byte[]{});
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }

    @Override
    public View getAdView(){
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        View returnClick = adData.getAdView();
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnClick;
    }
    @Override
    public String getAdChannel() {
        long time2;
        long time;
        long time1 = System.currentTimeMillis();
        String adChannel = "";
        // The channel is read from a JSONObject stored under one key of the media extra map. A
        // missing key or a non-JSONObject value throws and is caught, and so is a null map entry.
        // In each case the result stays the empty string, which optString also returns for an
        // absent field.
        Map<String,Object> map = adData.getMediaExtraInfo();
        if (map != null) {
            try {
                JSONObject jsonObject = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adChannel = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }catch (Exception e) {
            }
        }
        time2 = System.currentTimeMillis();
        time = time2 - time1;
        if (time > 1687685133970L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChannel;
    }
}
