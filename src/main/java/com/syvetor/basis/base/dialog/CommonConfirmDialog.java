/*
 * Wraps a platform AlertDialog that is built once in the constructor; the setters then change that
 * same dialog. Button A is the negative button and B the positive one. Clicks are forwarded to the
 * listener held when the click happens, so the listener may be set before or after the texts.
 */
package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A confirm dialog with a title, a sub title and two buttons (A = negative, B = positive). */
public class CommonConfirmDialog {
    private final AlertDialog dialog;
    private OnBtnClickListener listener;

    public CommonConfirmDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage("")
                .setNegativeButton("", (d, which) -> {
                    // The listener field is read at click time, and a null listener makes the
                    // click do nothing but close the dialog.
                    if (listener != null) {
                        listener.onBtnAClick();
                    }
                })
                .setPositiveButton("", (d, which) -> {
                    if (listener != null) {
                        listener.onBtnBClick();
                    }
                })
                .create();
    }

    public void setTitleText(String title) {
        dialog.setTitle(title);
    }

    public void setSubTitle(String subTitle) {
        dialog.setMessage(subTitle);
    }

    public void setBtnAText(String text) {
        // Replacing a button also replaces its click handler, so the new handler repeats the same
        // forwarding to onBtnAClick.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, text, (d, which) -> {
            if (listener != null) {
                listener.onBtnAClick();
            }
        });
    }

    public void setBtnBText(String text) {
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, text, (d, which) -> {
            if (listener != null) {
                listener.onBtnBClick();
            }
        });
    }

    /**
     * Takes effect for all later clicks of both buttons, whichever setter created them.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
