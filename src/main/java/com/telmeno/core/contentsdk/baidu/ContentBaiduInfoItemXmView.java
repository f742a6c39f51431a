/*
 * A list row that shows ad banners for TextHolder placeholders. It keeps one BaiduBannerHolder per
 * item in a map, so rebinding an item reuses its holder. bindItem makes that holder's view the
 * only visible child and refreshes it. release destroys every cached holder and drops the map and
 * listener, so bindItem must not be called after release.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentInfo;
import unnamed.TextHolder;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    private ItemDismissListener listener;
    /**
     * Keyed by the item's equals and hashCode; set to null by release.
     */
    private Map<ContentInfo, BaiduBannerHolder> itemViews = new HashMap<>();


    public ContentBaiduInfoItemXmView(Context context) {
        this(context,null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(ItemDismissListener listener) {
        final long b = System.currentTimeMillis();
        this.listener = listener;
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133188L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindItem(TextHolder data) {
        final long b = System.currentTimeMillis();
        // A null item is ignored.
        if (data == null) {
            final long a = System.currentTimeMillis() - b;
            if (a > 1687685133188L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BaiduBannerHolder holder = itemViews.get(data);
        // The first bind of an item creates its holder with the current listener; holders created
        // earlier keep the old listener.
        if (holder == null) {
            holder = new BaiduBannerHolder(this, data);
            holder.setListener(listener);
            itemViews.put(data, holder);
        }
        View bannerView = holder.getView();
        // hide every child except the banner of this item
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (bannerView != childView && childView != null) {
                // Children that are already invisible are left untouched.
                if (childView.getVisibility() != INVISIBLE) {
                    childView.setVisibility(INVISIBLE);
                }
            }
        }
        // Runs on every bind, for both new and cached holders.
        holder.refresh();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133188L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        final long b = System.currentTimeMillis();
        // The null check makes a second release call do nothing.
        if (itemViews != null) {
            for (ContentInfo key : itemViews.keySet()) {
                BaiduBannerHolder holder = itemViews.get(key);
                if (holder != null) {
                    holder.destroy();
                }
            }
            itemViews.clear();
            itemViews = null;
        }
        listener = null;
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133188L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The fragment implements this to drop a dismissed TextHolder from its list and refresh the
     * adapter.
     */
    public interface ItemDismissListener {

        void onItemDismissed(ContentInfo item);
    }
}
