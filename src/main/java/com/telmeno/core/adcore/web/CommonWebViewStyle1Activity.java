/*
 * Hides the title bar, then builds the same page as the parent.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.Window;

/**
 * The web page in style 1: full screen, without a title bar.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
