/*
 * Inflates a native ad layout and fills it from an ad wrapper; subclasses supply the layout id and
 * each view through getter hooks, and setNativeDate writes the title, description, channel text,
 * tag image, call-to-action, banner and icon into whichever of those views exist. Title and
 * description fall back to the app or developer name kept by setExtraInfos, so that call has to
 * come before setNativeDate to matter. The shake and style flags must also be set beforehand. At
 * the end the bound view is tagged and handed, with its click views, to the wrapper.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseAdWrapper;
import unnamed.ViewUtils;
import unnamed.ImageLoaderHelper;
import unnamed.LogUtils2;

public abstract class BaseNativeAdRender implements INativeAdRender {
    private Context mContext;
    protected ViewGroup mAdContainer;
    protected BannerRender mBannerRender;
    private boolean enableShakeView;

    private int adStyle;

    public BaseNativeAdRender(Context context, ViewGroup container){
        // Only the application context is stored and returned by getContext, while inflation below
        // uses the passed context itself.
        mContext = context.getApplicationContext();
        // attachToRoot is false, so the container's layout params apply but the inflated view is
        // not added to it. getAdContainerLayout is a subclass hook called during construction,
        // before any subclass field is set.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
        // Must follow the inflation, since subclass getters such as getBannerIV or
        // getBannerContainer look their views up in mAdContainer.
        initBannerRender();
    }

    /**
     * Default banner render, made only when a banner ImageView exists; otherwise mBannerRender
     * stays null and setNativeDate skips the banner step.
     */
    protected void initBannerRender(){
        ImageView banner = getBannerIV();
        if (banner != null) {
            setBannerRender(new ImageBannerRender(banner));
        }
    }

    /**
     * 设置是否显示摇一摇view；
     * 对于支持摇一摇的自定义渲染，在确保已准备好摇一摇view的容器的情况下，调用此方法可启用摇一摇。
     */
    public void setShakeEnable(boolean enable){
        // Read only inside setNativeDate, so it must be set before that call to take effect.
        enableShakeView = enable;
    }

    /**
     * vlayout 中广告的渲染类型，非真正意义上的样式id
     */
    public void setAdStyle(int type){
        adStyle = type;
    }

    protected boolean wrapHeight;
    @Override
    public void setWrapHeight(boolean wrapHeight){
        this.wrapHeight = wrapHeight;
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T)mAdContainer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }


    public ViewGroup getShakeContainer(){
        return null;
    }

    protected void setBannerRender(BannerRender render){
        mBannerRender = render;
    }

    private String appName;
    private String developerName;
    public void setExtraInfos(Map<String, String> extras){
        // A null or empty map keeps the names from any earlier call, while a map missing a key
        // sets that name to null.
        if(null != extras && extras.size() > 0){
            appName = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
    }

    public BannerRender getBannerRender(){
        return mBannerRender;
    }

    boolean mEnableDownloadGuide;
    @Override
    public void setEnableDownloadGuide(boolean enable){
        mEnableDownloadGuide = enable;
    }

    boolean needDisplayMarquee;
    @Override
    public void setDisplayMarquee(boolean display) {
        needDisplayMarquee = display;
    }
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;

    protected static final boolean SHOW_BUTTON = true;

    protected TextView getAdDiscountTV() {
        return null;
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> adBean) {
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null wrapper returns right after the log and leaves every view unchanged.
        if (adBean == null) {
            return;
        }
        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(getTitle(adBean));
        }
        TextView discountTV = getAdDiscountTV();
        if (discountTV != null) {
            String channel = adBean.getAdChannel();
            // The channel text appears only when it is non-empty; otherwise the view is set to
            // GONE and takes no space.
            if (TextUtils.isEmpty(channel)) {
                discountTV.setVisibility(View.GONE);
            } else {
                discountTV.setVisibility(View.VISIBLE);
                discountTV.setText(channel);
            }
        }

        // A non-zero resource id takes precedence over a tag URL; with neither, the tag view is
        // hidden.
        if (adBean.getAdTagResId() != 0) {
            ImageView tag = getAdTagIV();
            if (tag != null) {
                tag.setImageResource(adBean.getAdTagResId());
            }
            ViewUtils.show(tag);
        } else if (!TextUtils.isEmpty(adBean.getAdTagUrl())) {
            ImageView tag = getAdTagIV();
            if (tag != null) {
                ImageLoader.getInstance().displayImage(adBean.getAdTagUrl(), tag, ImageLoaderHelper.getDisplayOptions());
            }
            ViewUtils.show(tag);
        } else {
            ViewUtils.hide(getAdTagIV());
        }

        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(adBean.getCallToAction());
        }
        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(adBean));
        }

        //设置广告图
        if (mBannerRender != null) {
            mBannerRender.render(adBean);
        }

        // A subclass that supplies a shake container gets the layer inflated straight into it;
        // otherwise only style 51 gets an overlay sized from the banner container, and any other
        // style gets none.
        if (enableShakeView){
            ViewGroup shakeContainer = getShakeContainer();
            if(shakeContainer != null){//（shake布局的父容器不为null的，一般是自定义渲染的情况）
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeContainer, true);
            }else if(adStyle == 51){//内部使用vlayout列表渲染的，且摇一摇液晶遮罩层是使用计算的宽高
                addShakeViewWhenCustomRender();//渲染摇一摇容器
            }
        }

        ImageView iconView = getIconIV();
        if(iconView != null){
            String iconUrl = adBean.getIconUrl();
            // An empty icon URL falls back to the first image URL, e.g. images [a, b] loads a.
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrls = adBean.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    iconUrl = imageUrls.get(0);
                }
            }

            // Only a null URL hides the icon, and INVISIBLE keeps its layout space.
            if (iconUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, iconView, ImageLoaderHelper.getDisplayOptions());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        //给广告容器设置布局id和渲染类的tag
        ViewGroup convertView = getBannerContainer() != null ? getBannerContainer() : mAdContainer;
        // The banner container is used as the bound view when present, otherwise the whole ad
        // container; the two tags store the layout id and this renderer on that view.
        convertView.setTag(R.id.tag_layout_id,getAdContainerLayout());
        convertView.setTag(R.id.tag_native_render, this);
        List<View> views = getClickViews();

        ViewGroup container = getAdContainer();
        // The wrapper receives this renderer before it binds the views.
        adBean.setNativeRender(this);
        adBean.bindViews(convertView, container);
        adBean.bindViewList(convertView, views);
    }

    private String getTitle(BaseAdWrapper<?> adBean){
        String title = adBean.getTitle();
        // Falls back to getExtraInfoText, which can itself return null.
        if(TextUtils.isEmpty(title)){
            title = getExtraInfoText();
        }
        return title;
    }

    private String getDesc(BaseAdWrapper<?> adBean){
        String desc = adBean.getDescription();
        // Same fallback as the title, so both can show the same app name.
        if(TextUtils.isEmpty(desc)){
            desc = getExtraInfoText();
        }
        return desc;
    }

    /**
     * 标题或描述为空时使用的文字：优先app名称，否则开发者名称
     */
    private String getExtraInfoText(){
        String text = null;
        if(!TextUtils.isEmpty(appName)){
            text = appName;
        }else{
            text = developerName;
        }
        return text;
    }

    /**
     * Adds the non-null views in this order: button, banner container, icon, title, description,
     * subclass click view; a view returned by two getters is added twice.
     */
    protected List<View> getClickViews(){
        ArrayList<View> views = new ArrayList<>();
        checkAndSetView(views, getBtnTV());
        checkAndSetView(views, getBannerContainer());
        checkAndSetView(views, getIconIV());
        checkAndSetView(views, getAdTitleTV());
        checkAndSetView(views, getDesTV());
        checkAndSetView(views, getClickView());
        return views;
    }

    protected void checkAndSetView(List<View> views, View view){
        if(view != null){
            views.add(view);
        }
    }


    private void addShakeViewWhenCustomRender(){
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must be non-null here; this runs only for style 51 when getShakeContainer returned null.
        final ViewGroup bannerContainer = getBannerContainer();
        // Waits for a layout pass because the overlay's size and position come from the
        // container's measured size and coordinates, which are zero before layout.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed at once so the overlay is added on the first layout pass only, not again
                // on later passes.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The overlay goes into the container's parent rather than the container, so the
                // parent must be a ViewGroup.
                ViewGroup parent = (ViewGroup) bannerContainer.getParent();
                View shakeView = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, parent, false);
                // 遮罩层与广告容器同宽高、同位置
                parent.addView(shakeView, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(),
                        bannerContainer.getMeasuredHeight()));
                // getX and getY include translation, so the overlay lands where the container is
                // drawn.
                shakeView.setX(bannerContainer.getX());
                shakeView.setY(bannerContainer.getY());
            }
        });

    }
}
