/*
 * One shape serves every InfoType and ContentType, so a given item may leave many of these values
 * unused.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/**
 * One item of an info (news) list: its text, images and counts, and for an app's ad its download details;
 * {@link #exposeView} and {@link #clickView} report the show and the tap.
 */
public interface ContentInfo {

    InfoType getInfoType();

    ContentType getType();

    /**
     * Takes the view the item is shown in, so the show is reported against that view.
     */
    void exposeView(View view);

    void clickView(View view);

    String getTitle();

    String getAuthor();

    String getLabel();

    int getCommentCounts();

    String getUpdateTime();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getPlayCounts();

    int getDuration();

    String getAppPackageName();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    String getImage();

    long getScore();
}
