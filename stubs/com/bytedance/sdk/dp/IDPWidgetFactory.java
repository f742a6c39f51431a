// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): factory for drama lists, the drama-detail widget and the draw widget; not the real SDK.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPWidgetFactory {
    void requestAllDrama(int page, int count, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list);
    }
}
