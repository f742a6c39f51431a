/*
 * Extends the native render with a countdown text view and a call that renders the remaining time.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * A native render shown as an interstitial, with a countdown.
 */
public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
