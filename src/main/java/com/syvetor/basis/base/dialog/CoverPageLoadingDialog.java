/*
 * Full-screen loading dialog built in code: a spinner centred over the window, with a description
 * under it that is hidden when blank. Cancel behaviour is fixed from the constructor flags.
 * showDesc can change the text while the dialog is up.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A full-screen loading cover with a spinner and a description. */
public class CoverPageLoadingDialog extends Dialog {
    private final TextView descView;

    public CoverPageLoadingDialog(Context context, String desc, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        root.addView(descView);
        // The root fills its parent, so the vertical centre gravity puts the spinner and text in
        // the middle of the screen.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x99000000));
            // Set after the content so the window itself spans the screen instead of wrapping the
            // content. Otherwise the background would only cover the spinner's area.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        showDesc(desc);
    }

    public void showDesc(String desc) {
        descView.setText(desc);
        // Null or empty text removes the view from layout (GONE), so the spinner alone stays
        // centred.
        descView.setVisibility(TextUtils.isEmpty(desc) ? TextView.GONE : TextView.VISIBLE);
    }
}
