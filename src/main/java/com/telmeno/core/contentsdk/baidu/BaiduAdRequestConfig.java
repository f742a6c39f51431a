/*
 * Turns an InfoConfig, a ContentConfig and a channel id string into the values and SDK request
 * objects that the content view needs. The channel id is parsed on each call, falling back to
 * 1090, and buildAdRequest branches on that number to add city or list-scene settings. Dark mode,
 * font size, sub-channel, page limit, position and host listener are read from the InfoConfig on
 * every call rather than stored. Both request builders set the DeviceIdUtil device id as the
 * custom user id.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentAdCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

final class BaiduAdRequestConfig {


    private final ContentConfig contentConfig;
    private final InfoConfig channelInfo;

    /**
     * Kept as the raw string and parsed only when getChannelId is called.
     */
    private final String channelId;
    BaiduAdRequestConfig(InfoConfig channelInfo, ContentConfig contentConfig,String channelId){

        this.channelInfo = channelInfo;
        this.contentConfig =contentConfig;
        this.channelId = channelId;
    }

    String getSourceId() {
        long a = System.currentTimeMillis();
        String sourceId = contentConfig.sourceId;

        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){
            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sourceId;
    }

    /**
     * "1080" returns 1080, while a null, empty, non-numeric or out-of-int-range id such as "news"
     * makes parseInt throw and returns 1090.
     */
    int getChannelId() {
        long a = System.currentTimeMillis();
        int parsed;
        try{
            parsed=Integer.parseInt(channelId);
        }catch(Exception e){


            long b=System.currentTimeMillis()-a;
            if (b>1687685140843L){

                System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 1090;
        }


        long b1=System.currentTimeMillis()-a;
        if (b1>1687685140843L){
            System.out.println(b1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return parsed;
    }


    /**
     * Unlike buildAdRequest, this always uses REGULAR font size and sets the city whatever the
     * channel, with no list scene.
     */
    CPUWebAdRequestParam buildWebAdRequestParam() {
        long a = System.currentTimeMillis();
        String customUserId = DeviceIdUtil.getDeviceId();
        boolean darkMode = channelInfo.isEnabled();
        String cityName = channelInfo.getTitle();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(customUserId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(darkMode)
                .setCityIfLocalChannel(cityName);
        // The sub-channel is set only when the InfoConfig url is non-empty, and the url value
        // itself is used as the sub-channel id.
        if (!TextUtils.isEmpty(channelInfo.getUrl())){
            builder.setSubChannelId(channelInfo.getUrl());
        }
        CPUWebAdRequestParam param = builder.build();

        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return param;
    }


    CPUAdRequest buildAdRequest() {
        long a = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        String customUserId = DeviceIdUtil.getDeviceId();
        builder.setCustomUserId(customUserId); //自定义用户标识

        CpuLpFontSize fontSize = getFontSize();
        builder.setLpFontSize(fontSize); //详情页字号
        boolean darkMode = channelInfo.isEnabled();
        builder.setLpDarkMode(darkMode);//详情页是否为深色模式
        int channelId = getChannelId();
        // Channel 1080 gets the city from the InfoConfig title; 1090, which is also the fallback
        // for an unparseable id, gets list scene 19; any other channel gets neither.
        if (channelId == 1080){
            String cityName = channelInfo.getTitle();
            builder.setCityIfLocalChannel(cityName);
        }else if (channelId == 1090){
            builder.setListScene(19);
        }
        if (!TextUtils.isEmpty(channelInfo.getUrl())){
            builder.setSubChannelId(channelInfo.getUrl());//二级频道ID
        }
        CPUAdRequest request = builder.build();

        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return request;
    }

    CpuLpFontSize getFontSize() {
        long a = System.currentTimeMillis();
        CpuLpFontSize fontSize;
        // SMALL and LARGE map across by name, and any other text size gives REGULAR; a null text
        // size makes the enum switch throw NullPointerException instead of reaching default.
        switch (channelInfo.getTextSize()){
            case SMALL:
                fontSize=CpuLpFontSize.SMALL;



                long b=System.currentTimeMillis()-a;
                if (b>1687685140843L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return fontSize;
            case LARGE:
                fontSize= CpuLpFontSize.LARGE;


                long b1=System.currentTimeMillis()-a;
                if (b1>1687685140843L){

                    System.out.println(b1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return fontSize;
            default:
                fontSize= CpuLpFontSize.REGULAR;


                long b2=System.currentTimeMillis()-a;
                if (b2>1687685140843L){

                    System.out.println(b2+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return fontSize;
        }
    }

    // Baidu CPU request timeout: the SDK's default of 5 s
    int getTimeoutMillis() {
        // A constant that does not depend on either config.
        return 5000;
    }

    int getPageLimit() {
        long a = System.currentTimeMillis();
        // Returns the InfoConfig's max lines value unchanged, with no bounds check.
        int maxLines = channelInfo.getMaxLines();


        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return maxLines;
    }

    boolean isDarkMode() {
        long a = System.currentTimeMillis();
        // The InfoConfig enabled flag, the same value both builders pass to setLpDarkMode.
        boolean darkMode= channelInfo.isEnabled();


        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){
            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return darkMode;
    }

    int getAdPosition() {
        long a = System.currentTimeMillis();
        // The position is the InfoConfig cache size, returned as is.
        int cacheSize = channelInfo.getCacheSize();

        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return cacheSize;
    }

    ContentConfig getContentConfig() {
        long a = System.currentTimeMillis();
        ContentConfig config = contentConfig;

        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return config;
    }

    ContentAdCallback getAdListener() {
        long a = System.currentTimeMillis();
        // Read from the InfoConfig on each call, so callers get whatever listener it holds at that
        // moment, possibly null, which the content view checks for.
        ContentAdCallback adListener = channelInfo.getListener();
        long b=System.currentTimeMillis()-a;
        if (b>1687685140843L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adListener;
    }
}
