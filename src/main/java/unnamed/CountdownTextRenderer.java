/*
 * Renders each tick into the TextView held by CountdownViewBase, writing the number as text, and
 * hides the view through ViewUtils once a negative value arrives.
 */
package unnamed;

import android.widget.TextView;

/**
 * Default countdown render: shows the remaining seconds as plain text and hides the view when the count is over.
 */
public class CountdownTextRenderer extends CountdownViewBase {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int time) {
        TextView textView = getTextView();
        // A null view is allowed and makes every render do nothing.
        if (textView == null) {
            return;
        }
        // Zero is still shown as 0; only values below zero hide the view. A later non-negative
        // value sets the text but does not make the view visible again.
        if (time < 0) {
            ViewUtils.hide(textView);
        } else {
            textView.setText(String.valueOf(time));
        }
    }
}
