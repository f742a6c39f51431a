/*
 * The factory wraps an ISettingCopy in a DebugModelItemCopy, whose TextView reads the title and
 * value through the interface each time it renders or is tapped. Its update listener re-reads the
 * value into the last created view, so the row can follow later changes.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds read-only rows: title and value; a tap copies the value to the clipboard.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        public interface UpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        /**
         * Holds only the view from the latest createView; older views are not updated.
         */
        private TextView valueView;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /** Re-reads the value into the row (if it is shown). */
        public UpdateListener getUpdateListener() {
            return () -> {
                // Before the row is first shown there is no view, and the update does nothing.
                if (valueView != null) {
                    // post runs setText on the view's UI thread, so update() may be called from
                    // any thread.
                    valueView.post(() -> valueView.setText(text()));
                }
            };
        }

        private String text() {
            return setting.showTitle() + "\n" + setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            valueView = new TextView(context);
            // 12 dp in pixels, e.g. density 3 gives 36 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            valueView.setPadding(pad, pad, pad, pad);
            valueView.setText(text());
            valueView.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The value is read at tap time; with no clipboard service, nothing is copied
                    // or toasted.
                    clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
                    Toast.makeText(context, setting.defaultValue(), Toast.LENGTH_SHORT).show();
                }
            });
            return valueView;
        }
    }
}
