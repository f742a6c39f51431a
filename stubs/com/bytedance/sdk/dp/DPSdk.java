// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): entry point handing out the widget factory; not the real SDK.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new Factory();

    private DPSdk() {}

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /** Answers on the main thread with dramas built from what was asked; nothing is fetched. */
    private static final class Factory implements IDPWidgetFactory {
        private final Handler main = new Handler(Looper.getMainLooper());

        /** The stand-in's catalogue is one page long: page 1 (or lower) holds count dramas, ids 1..count; later pages are empty. */
        @Override
        public void requestAllDrama(int page, int count, DramaCallback callback) {
            List<DPDrama> list = new ArrayList<>();
            if (page <= 1) {
                for (int i = 1; i <= count; i++) {
                    list.add(new DPDrama(i));
                }
            }
            main.post(() -> callback.onSuccess(list));
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            List<DPDrama> list = new ArrayList<>();
            for (Long id : ids) {
                list.add(new DPDrama(id));
            }
            // Each drama carries only its id, so title, cover and the other fields stay null, and
            // onError is never called; the real SDK fetches these details from its server.
            main.post(() -> callback.onSuccess(list));
        }

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DPDramaDetailWidget(params);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPDrawWidget(params);
        }
    }
}
