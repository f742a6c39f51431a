/*
 * Builds the project's ProgressDialog as a non-cancelable dialog and returns it as an AlertDialog,
 * which compiles only because ProgressDialog extends AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class DialogUtils {

    public static AlertDialog createProgressDialog(Context context) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                ProgressDialog dialog = new ProgressDialog(context);
                    // Blocks dismissal by the back key or outside touches, so the caller must
                    // dismiss the dialog itself.
                    dialog.setCancelable(false);
                    return dialog;
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }
}
