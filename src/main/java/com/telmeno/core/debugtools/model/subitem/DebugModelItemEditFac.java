/*
 * Each edit row is a horizontal layout of a text and a button, built from an ISettingEdit. The
 * button opens a dialog whose EditText starts at defaultValue(). OK passes the entry to
 * onChangeValue, and only a true return rewrites the row's text. The adapter and JumpTest bases
 * fill in the display texts, so implementations supply fewer methods.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds editable rows: title and value, and a button that opens an edit dialog; the entered text goes to
 * {@code onChangeValue}, and the row shows it when accepted.
 */
public class DebugModelItemEditFac {

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static twin of createItem for fixed-text settings; it builds the same row class.
     */
    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String defaultValue();

            /**
             * Return true to accept the value, and the row then shows it; false leaves the row
             * unchanged.
             */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();

            String showTitle();
        }

        /** An edit row whose button and dialog are titled after the row. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                // Implementations supply only defaultValue, onChangeValue and showTitle; the
                // dialog reuses the row title.
                return "OK";
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /** An edit row whose texts are given up front. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            /**
             * All texts are fixed here, so defaultValue never changes and the dialog reopens with
             * the first value even after an accepted edit; subclasses supply only onChangeValue.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            TextView text = new TextView(context);
            text.setText(setting.showTitle() + "\n" + setting.defaultValue());
            // Zero width with weight 1 lets the text take all the space the button leaves, which
            // pushes the button to the right.
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // The field starts at defaultValue() each time, not at the last accepted entry,
                // unless the setting returns that entry.
                input.setText(setting.defaultValue());
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // The text is read when OK is pressed, e.g. entering 5000 calls
                            // onChangeValue(context, "5000").
                            String value = input.getText().toString();
                            if (setting.onChangeValue(context, value)) {
                                // The row shows the entered value directly, without re-reading
                                // defaultValue.
                                text.setText(setting.showTitle() + "\n" + value);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            row.addView(button);
            return row;
        }
    }
}
