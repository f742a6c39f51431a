/*
 * An AlertDialog whose whole content is a centred ProgressBar with 24dp of padding on every side,
 * built in code when the dialog is created.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a spinning progress indicator.
 */
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getContext().getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // setView must come before super.onCreate, because AlertDialog builds its layout there
        // from the view that has already been set.
        setView(content);
        super.onCreate(savedInstanceState);
    }
}
