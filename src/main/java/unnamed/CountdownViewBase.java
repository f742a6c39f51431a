package unnamed;

import android.widget.TextView;

/**
 * A countdown shown in a TextView; subclasses decide the text.
 */
public abstract class CountdownViewBase implements CountdownRenderer {
    private final TextView textView;

    public CountdownViewBase(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public abstract void render(int seconds);
}
