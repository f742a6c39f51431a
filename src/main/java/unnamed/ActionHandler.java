package unnamed;

/**
 * Generic handler of high-level actions (like "start", "pause", "resume").
 */

public interface ActionHandler {
    void start();

    void loadItem(int position, String uri);

    void stop();

    void pause();

    void resume();

    void reset();
}
