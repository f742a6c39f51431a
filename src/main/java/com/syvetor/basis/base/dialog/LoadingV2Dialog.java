/*
 * Small loading dialog built in code for one activity. It has a spinner, or an image loaded with
 * Glide in place of the spinner, and an optional hint below. All public constructors go through
 * the private one, filling in defaults for theme, hint and background. show and dismiss check the
 * activity's state first, so calls made while it is finishing do nothing.
 */
package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/** A small loading HUD: a spinner (or an image), with an optional hint under it. */
public class LoadingV2Dialog extends Dialog {
    private final Activity activity;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView hintView;

    public LoadingV2Dialog(Activity activity) {
        // Default form: theme 0, no hint and a transparent window background.
        this(activity, 0, null, 0);
    }

    /** @param backgroundColorRes colour resource of the window behind the spinner */
    public LoadingV2Dialog(Activity activity, int backgroundColorRes) {
        this(activity, 0, null, backgroundColorRes);
    }

    /** @param themeResId dialog theme; @param hint text under the spinner */
    public LoadingV2Dialog(Activity activity, int themeResId, String hint) {
        this(activity, themeResId, hint, 0);
    }

    /**
     * A themeResId of 0 makes Dialog use the context's default dialog theme.
     */
    private LoadingV2Dialog(Activity activity, int themeResId, String hint, int backgroundColorRes) {
        super(activity, themeResId);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(activity);
        imageView = new ImageView(activity);
        imageView.setVisibility(ImageView.GONE);
        hintView = new TextView(activity);
        hintView.setTextColor(Color.WHITE);
        root.addView(progressBar);
        root.addView(imageView);
        root.addView(hintView);
        setContentView(root);
        setHint(hint);
        Window window = getWindow();
        if (window != null) {
            // The argument is a colour resource id, resolved here. With 0 the window background is
            // transparent, so only the spinner shows.
            window.setBackgroundDrawable(new ColorDrawable(backgroundColorRes != 0
                    ? ContextCompat.getColor(activity, backgroundColorRes) : Color.TRANSPARENT));
        }
    }

    public void setHint(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? TextView.GONE : TextView.VISIBLE);
    }

    /** Shows this image (e.g. an animated GIF) instead of the spinner; empty keeps the spinner. */
    public void setImageUrl(String url) {
        // Null or empty brings the spinner back and hides the image, so a dialog can switch back
        // after showing an image.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(ImageView.GONE);
            progressBar.setVisibility(ProgressBar.VISIBLE);
            return;
        }
        // The spinner is hidden before the image loads, so until Glide delivers, the dialog shows
        // only the hint.
        progressBar.setVisibility(ProgressBar.GONE);
        imageView.setVisibility(ImageView.VISIBLE);
        Glide.with(activity).load(url).into(imageView);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity is skipped, since its window may already be
        // going away. A second show of an open dialog also returns early.
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Once the activity is finishing, this returns without closing the dialog.
        if (isShowing() && !activity.isFinishing()) {
            super.dismiss();
        }
    }
}
