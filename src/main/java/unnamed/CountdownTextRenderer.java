package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The plain countdown: the seconds left as text, hidden once the count is over.
 */
public class CountdownTextRenderer extends CountdownViewBase {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int seconds) {
        TextView textView = getTextView();
        if (textView == null) {
            return;
        }
        if (seconds <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(seconds));
        }
    }
}
