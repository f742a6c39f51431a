package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface CpuContentProvider {
    /**
     * 请求广告数据
     */
    void requestData();

    /**
     * 获取广告 View
     *
     * @return AD view
     */
    CpuAdView getContentView();
}
