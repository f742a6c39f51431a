/*
 * Holds one request's content configuration as a serializable bean whose public fields are filled
 * directly or by fastjson. Five ad-slot fields take their values from JSON keys different from
 * their field names. getChannelId turns the first entry of channelIds into an int, falling back to
 * 1090. The session id is created lazily: getSessionId makes one through EventParams.generateId
 * when none is set and keeps it, while setSessionId can replace it at any time.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.EventParams;

/**
 * 请求配置
 */
public class ContentConfig implements Serializable{
    public String prdId;
    //渠道id
    public List<String> channelIds;
    public String sourceId; //内容源id
    public String promoteId;//推广id
    public String stgId;
    public String adPosId;
    public String contentPosId;
    public String contentPosName;
    public String platform;
    public String type;
    public String audienceId;

    /**
     * fastjson reads and writes this field under the key given in name, not under the field name,
     * so JSON must use that key.
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId; //前置广告
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId; //中部广告
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId; //插屏广告
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId; //激励广告
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId; //横幅广告

    public String style;

    /**
     * Private, so it is reached only through setSessionId and getSessionId.
     */
    private String mSessionId;

    /**
     * 渠道id, 未配置或为空时为 1090
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        int ret = 1090;
        // A null or empty list keeps 1090. ["42"] gives 42, ["abc"] gives 1090, and ["", "42"]
        // also gives 1090 because only the first entry is checked.
        if (channelIds != null && !channelIds.isEmpty() ) {
            String channelId = channelIds.get(0);
            if (TextUtils.isEmpty(channelId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685140808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
            // A parse failure is swallowed and ret keeps its default of 1090.
            try {
                ret = Integer.parseInt(channelId);
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Passing null or an empty string clears the id, so the next getSessionId call generates a new
     * one.
     */
    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // Both null and "" count as unset. After the first generation, repeated calls return the
        // same id until setSessionId changes it.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = EventParams.generateId();
        }
        String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }
}
