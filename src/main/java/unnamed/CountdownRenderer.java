/*
 * A single-method contract that draws one countdown value given as an int. CountdownTextRenderer
 * treats a negative value as the end and hides its view.
 */
package unnamed;

/**
 * Shows the remaining seconds of an interstitial's countdown.
 */
public interface CountdownRenderer {
    void render(int time);
}
