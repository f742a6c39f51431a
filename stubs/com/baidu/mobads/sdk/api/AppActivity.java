// Stand-in for the Baidu ad SDK (com.baidu.mobads): the landing-page activity, showing the clicked item's title; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppActivity extends Activity {
    static final String EXTRA_TITLE = "title";

    // The stand-in's landing page is plain text, with no lock-screen mode.
    public static void canLpShowWhenLocked(boolean show) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(text);
    }
}
