/*
 * Contract for one ad's lifecycle: set a listener, load, check isReady, show in an activity, then
 * dismiss, pause, resume, destroy or release. getBean returns the request it serves, and getInfo
 * returns what is known of the loaded ad.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdParams;

/** Loads and shows the ad of one {@link AdParams}. */
public interface AdController {
    void setListener(AdListener listener);

    AdParams getBean();

    void load();

    void show(Activity activity);

    void dismiss();

    void pause();

    void resume();

    void destroy();

    AdInfo getInfo();

    boolean isReady();

    void release();
}
