/*
 * Stores one TextView for subclasses to render into and leaves render to them; the view may be
 * null.
 */
package unnamed;

import android.widget.TextView;

/**
 * Base of the countdown renders that write into one TextView.
 */
public abstract class CountdownViewBase implements CountdownRenderer {

    /**
     * Final and set once, so a renderer always draws into the view it was built with.
     */
    private final TextView textView;

    protected CountdownViewBase(TextView textView) {
        this.textView = textView;
    }

    protected TextView getTextView() {
        return textView;
    }
}
