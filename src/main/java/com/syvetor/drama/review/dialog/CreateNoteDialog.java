/*
 * Builds one AlertDialog with a single-line text field on the first show and reuses it afterwards,
 * clearing the field each time. OK trims the text and calls the listener only for a non-empty
 * name, while Cancel just closes. dismiss acts only while the dialog is showing, so calling it
 * before show or twice does nothing.
 */
package com.syvetor.drama.review.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Asks for the name of a new note; hands a non-empty name to the listener.
 */
public class CreateNoteDialog {

    public interface CreateNoteListener {
        void onNoteNameConfirmed(String noteName);
    }

    private final Activity activity;
    private final CreateNoteListener listener;
    private AlertDialog dialog;
    private EditText nameEt;

    public CreateNoteDialog(Activity activity, CreateNoteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        // A null or finishing activity gets no dialog at all, and nothing is built for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            nameEt = new EditText(activity);
            nameEt.setSingleLine(true);
            nameEt.setInputType(InputType.TYPE_CLASS_TEXT);
            FrameLayout container = new FrameLayout(activity);
            // Converts 20dp to pixels for the current display; the top padding gets half of it and
            // the bottom none.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    activity.getResources().getDisplayMetrics());
            container.setPadding(padding, padding / 2, padding, 0);
            container.addView(nameEt);
            dialog = new AlertDialog.Builder(activity)
                    .setView(container)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        // Read when OK is pressed, so it sees what the user typed. trim turns a
                        // whitespace-only name into an empty one, which is dropped without any
                        // callback.
                        String name = nameEt.getText().toString().trim();
                        if (!name.isEmpty() && listener != null) {
                            listener.onNoteNameConfirmed(name);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        // Clears the previous name, because the same EditText is reused on every show.
        nameEt.setText("");
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
