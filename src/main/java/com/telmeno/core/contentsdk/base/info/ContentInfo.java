package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/**
 * One item of an info (news) list, in generic names: title, subtitle (author), description (label),
 * url (update time), name (thumbnail), items/tags (image lists), key (brand), label (publisher),
 * source (app version), target/path (privacy/permission links), position/count/index (plays, comments,
 * duration); {@link #exposeView} and {@link #clickView} report the show and the tap.
 */
public interface ContentInfo {

    InfoType getInfoType();

    ContentType getType();

    void exposeView(View view);

    void clickView(View view);

    String getTitle();

    String getSubtitle();

    String getDescription();

    int getCount();

    String getUrl();

    List<String> getTags();

    List<String> getItems();

    String getName();

    int getPosition();

    int getIndex();

    String getCode();

    String getKey();

    boolean isEnabled();

    String getLabel();

    String getSource();

    String getTarget();

    String getPath();

    String getHost();

    String getScheme();

    long getTimestamp();
}
