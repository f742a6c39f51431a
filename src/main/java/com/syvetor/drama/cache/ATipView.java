/*
 * A floating tip view that shows HTML text, with an optional icon, over the current top activity's
 * content view. setTipData stores a key, the HTML and an icon URL. showDelayed checks them about
 * 100 ms later and then either fills the views, attaches itself and becomes visible, or hides.
 * Attaching is posted to the content view and uses the class name as a view tag, so a tip already
 * found under that tag is removed before this one is added.
 */
package com.syvetor.drama.cache;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.ImageLoader;
import com.syvetor.drama.R;

import unnamed.DelayedTaskUtils;

public class ATipView extends FrameLayout {
    private String html;
    private String key;
    private String iconUrl;
    private TextView textView;
    private ImageView iconView;
    private final Context context;

    public ATipView(Context context) {
        this(context, null);
    }

    public ATipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.gz_a_tip, this);
        initViews();
        // The view starts GONE so nothing shows until showDelayed's check passes.
        setVisibility(View.GONE);
    }

    private void initViews() {
        textView = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    /**
     * Only stores the values. Nothing changes on screen until showDelayed is called with a
     * matching key.
     */
    public void setTipData(String key, String html, String iconUrl) {
        this.key = key;
        this.html = html;
        this.iconUrl = iconUrl;
    }

    public void showDelayed(String key) {
        // The fields are read when the task runs, not when it is posted, so a setTipData call
        // within the delay still counts. For example, with stored key "a", showDelayed("a") shows
        // the tip and showDelayed("b") hides it.
        DelayedTaskUtils.postDelayed(() -> {
            if (!TextUtils.isEmpty(this.html)
                    && !TextUtils.isEmpty(key)
                    && key.equals(this.key)) {
                textView.setText(Html.fromHtml(this.html));
                if (TextUtils.isEmpty(this.iconUrl)) {
                    iconView.setVisibility(GONE);
                } else {
                    // The icon is loaded at 36dp by 36dp, converted to pixels for the current
                    // screen.
                    ImageLoader.load(getContext().getApplicationContext(), iconView, this.iconUrl,
                            SizeUtils.dp2px(36), SizeUtils.dp2px(36));
                    iconView.setVisibility(VISIBLE);
                }
                // The attach step is posted to the content view's queue, so setVisibility below
                // runs before the view is actually added.
                attachToActivity();
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }, 100);
    }

    /**
     * Hides and detaches the view. A later showDelayed can attach the same instance again.
     */
    public void hide() {
        setVisibility(GONE);
        removeFromParent();
    }

    public void removeFromParent() {
        ViewParent p = getParent();
        if (p != null && p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(ATipView.this);
        }
    }

    public void attachToActivity() {
        // The top activity is taken when this runs, which can differ from the activity the view
        // was created with.
        final View content = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        final String tag = this.getClass().getName();
        if (content instanceof ViewGroup) {
            content.post(() -> attachTo(content, tag));
        }
    }

    private void attachTo(View content, String tag) {
        // If this same instance is already there, nothing is done. A different tip carrying the
        // tag is removed so this one takes its place.
        ATipView existTipView = (ATipView) content.findViewWithTag(tag);
        if (existTipView != null) {
            if (existTipView == this) {
                return;
            } else {
                ((ViewGroup) content).removeView(existTipView);
            }
        }
        this.setTag(tag);
        // The view is detached first because addView throws for a child that already has a parent.
        removeFromParent();
        ((ViewGroup) content).addView(ATipView.this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Brought to front so the tip draws above the content's other children.
        this.bringToFront();
    }
}
