/*
 * Declares controls for a view's title, visibility and playback.
 */
package unnamed;

public interface ViewControl {
    void show();

    void setTitle(String title);

    void setVisible(boolean visible);

    void play();

    void pause();

    void release();
}
