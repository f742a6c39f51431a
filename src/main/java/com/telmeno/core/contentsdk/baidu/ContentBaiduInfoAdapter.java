/*
 * Keeps its own copy of the items and picks one of two row views for each item by its class. The
 * dismiss listener given to setListener is passed to every ad-slot row when it is bound. setData
 * does not notify, so callers must call notifyDataSetChanged afterwards.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentInfo;
import unnamed.TextHolder;
import unnamed.TimedInfoWrapper;

/**
 * Rows of the Baidu news list: news/ad items ({@link TimedInfoWrapper}) in a
 * {@link ContentBaiduInfoItemBaiduView}, own banner-ad slots ({@link TextHolder}) in a
 * {@link ContentBaiduInfoItemXmView}.
 */
final class ContentBaiduInfoAdapter extends BaseAdapter {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD_SLOT = 1;

    private final List<ContentInfo> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemDismissListener listener;

    ContentBaiduInfoAdapter() {
    }

    void setListener(ContentBaiduInfoItemXmView.ItemDismissListener listener) {
        this.listener = listener;
    }

    void setData(List<ContentInfo> items) {
        // The items are copied, so later changes to the caller's list do not reach the rows; null
        // empties the adapter.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView keep recycled rows apart, so convertView normally arrives as
        // the matching class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) instanceof TextHolder ? TYPE_AD_SLOT : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentInfo item = data.get(position);
        if (item instanceof TextHolder) {
            // A convertView of the other class is not reused; a new view is built instead.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setListener(listener);
            view.bindItem((TextHolder) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        if (item instanceof TimedInfoWrapper) {
            TimedInfoWrapper info = (TimedInfoWrapper) item;
            view.bindData(info);
            // The show is reported on every bind, including when a row scrolls back into view.
            info.exposeView(view);
        }
        return view;
    }
}
