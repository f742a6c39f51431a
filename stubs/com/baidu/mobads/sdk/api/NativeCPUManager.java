// Stand-in for the Baidu content SDK (com.baidu.mobads): loads a page of news items, built from the requested channel, page and page size; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NativeCPUManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final CPUAdListener listener;
    private int pageSize;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    // Nothing is fetched, so there is no timeout.
    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    // Answers with pageSize items of the given channel and page.
    public void loadAd(int page, int channelId, boolean flag) {
        // The answer comes on a later main-looper turn, and the timeout and flag are ignored.
        // pageSize starts at 0, so without setPageSize onAdLoaded gets an empty list, whereas the
        // real SDK fetches news from its server.
        handler.post(() -> {
            if (TextUtils.isEmpty(appsid)) {
                listener.onAdError("appsid is empty", 0);
                return;
            }
            StringBuilder channel = new StringBuilder("Channel ").append(channelId);
            if (request != null && !TextUtils.isEmpty(request.subChannelId)) {
                channel.append(", sub-channel ").append(request.subChannelId);
            }
            if (request != null && !TextUtils.isEmpty(request.city)) {
                channel.append(", ").append(request.city);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 1; i <= pageSize; i++) {
                // Titles trace the request. For example, channel 5, sub-channel "x" and page 2
                // give "Channel 5, sub-channel x, page 2, item 1" up to item pageSize, and all
                // items share one time stamp.
                items.add(new CpuData(channel + ", page " + page + ", item " + i, time));
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    public interface DataPostBackListener {
    }

    // A news item: a title and an update time; no images, video or app.
    private static final class CpuData implements IBasicCPUData {
        private final String title;
        private final String updateTime;

        CpuData(String title, String updateTime) {
            this.title = title;
            this.updateTime = updateTime;
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getImage() {
            return "";
        }

        @Override
        public List<String> getSmallImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public List<String> getImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getUpdateTime() {
            return updateTime;
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public String getAppPublisher() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public double getScore() {
            return 0;
        }

        // There is no server to count the impression at.
        @Override
        public void onImpression(View view) {
        }

        // Opens the landing page with the item's title.
        @Override
        public void handleClick(View view) {
            Context context = view.getContext();
            Intent intent = new Intent(context, AppActivity.class).putExtra(AppActivity.EXTRA_TITLE, title);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
