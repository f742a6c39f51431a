/*
 * Activity base that sets up the status bar in initBeforeContentView, before the layout is set. By
 * default it goes immersive through ImmersiveHelper. A subclass that returns false from
 * isNeedTranslateBar gets a status bar coloured with statusBarColor().
 */
package com.syvetor.basis.base.activity;

import android.os.Build;

import androidx.core.content.ContextCompat;

import com.syvetor.basis.utils.ImmersiveHelper;

/**
 * Activity base that draws under the status bar ({@link #isNeedTranslateBar()}) or colours it with
 * {@link #statusBarColor()}.
 */
public abstract class BaseTransparentActivity extends BaseTitleBarActivity {

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        // The immersive branch wins over any colour, so a subclass that picks a colour must also
        // return false here.
        if (isNeedTranslateBar()) {
            ImmersiveHelper.setImmersive(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor()));
        }
    }

    /** Colour resource of the status bar when it is not transparent. */
    protected int statusBarColor() {
        return statusBarMColor();
    }

    /** Colour resource the subclass picks for its status bar; 0 keeps the theme's. */
    protected int statusBarMColor() {
        return 0;
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }
}
