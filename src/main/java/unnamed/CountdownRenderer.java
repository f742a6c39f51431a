package unnamed;

/**
 * Shows the seconds left of an interstitial's countdown.
 */
public interface CountdownRenderer {
    void render(int seconds);
}
