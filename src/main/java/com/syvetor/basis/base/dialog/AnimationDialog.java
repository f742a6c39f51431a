/*
 * Dialog base whose content view zooms and fades in when shown and out before it closes. onCreate
 * sets the subclass layout and keeps its root view as the animation target, then calls init. Every
 * dismiss, including cancel, goes through callDismiss. callDismiss plays the out animation and
 * then closes for real with dismissNoAnimation. The dismissing flag makes repeated dismiss calls
 * during that animation do nothing.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog base: sets {@link #getLayoutResource()}, calls {@link #init()}, plays {@link #getInAnimation()} when shown
 * and {@link #getOutAnimation()} before it goes ({@link #callDismiss()}; {@link #dismissNoAnimation()} skips it).
 */
public abstract class AnimationDialog extends AppCompatDialog {
    private View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set, so this has to come before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of the content frame is the root of the inflated layout. If there is
        // none, it stays null and both animations are skipped.
        contentView = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        init();
    }

    @Override
    public void show() {
        // Clears a flag left over from an interrupted close, so that this showing can be dismissed
        // again.
        dismissing = false;
        super.show();
        AnimationSet in = getInAnimation();
        // On the first show, super.show() runs onCreate. contentView is therefore already set when
        // this check is reached.
        if (contentView != null && in != null) {
            contentView.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        // Dialog.cancel also ends here, so back presses and outside touches close with the
        // animation too.
        callDismiss();
    }

    /** Plays the out animation, then closes the dialog. */
    protected void callDismiss() {
        // A second dismiss while the out animation runs, or a dismiss on a dialog that isn't
        // showing, is ignored.
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        AnimationSet out = getOutAnimation();
        if (contentView == null || out == null) {
            dismissNoAnimation();
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing is posted to the view's message queue rather than done inside the
                // animation callback.
                contentView.post(AnimationDialog.this::dismissNoAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    /** Closes the dialog at once. */
    public void dismissNoAnimation() {
        dismissing = false;
        if (isShowing()) {
            // Calls the superclass directly, so the overridden dismiss and its animation are not
            // entered again.
            super.dismiss();
        }
    }

    /** Zoom and fade in; null for none. */
    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Scales from 80% to full size about the view's centre while fading in, over 200 ms.
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(200);
        return set;
    }

    /** Zoom and fade out; null for none. */
    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(200);
        // Keeps the faded, shrunk end state in place until the window goes, so the content does
        // not snap back visible before closing.
        set.setFillAfter(true);
        return set;
    }
}
