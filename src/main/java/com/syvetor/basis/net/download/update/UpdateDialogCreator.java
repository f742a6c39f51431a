/*
 * Builds a confirmation dialog but does not show it, so the caller must call show(); only the OK
 * button runs onConfirm, and Cancel just dismisses it.
 */
package com.syvetor.basis.net.download.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Download component: the dialog that asks before an update is downloaded. */
public class UpdateDialogCreator {

    public Dialog create(Activity activity, String message, Runnable onConfirm) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
