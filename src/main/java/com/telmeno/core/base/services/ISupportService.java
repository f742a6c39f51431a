/*
 * Opens support-module pages: a general dialog of a given type and title, or the withdraw page.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Pages of the support module that schemes open.
 */
public interface ISupportService {
    void LaunchGeneralDialog(Context context, int dialogType, String title, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);
}
