// Stand-in for the Baidu content SDK (com.baidu.mobads): one item of a news list from NativeCPUManager; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    boolean isNeedDownloadApp();

    String getImage();

    List<String> getSmallImageUrls();

    int getPlayCounts();

    int getDuration();

    List<String> getImageUrls();

    String getThumbUrl();

    String getTitle();

    String getLabel();

    int getCommentCounts();

    String getAuthor();

    String getType();

    String getUpdateTime();

    String getAppPackageName();

    String getBrandName();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    double getScore();

    void onImpression(View view);

    void handleClick(View view);
}
