/*
 * A builder-style holder of download components. addComponent chains, null components are dropped,
 * and the scheduler walks the list in insertion order, so callbacks hear events in the order they
 * were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The components that take part in one download (file store, listeners, install handling).
 * {@link DownloadScheduler} hands the download's progress to every component that is a {@link DownloadCallback}.
 */
public class DownloadOptions {

    /**
     * Accepts any object; only those implementing DownloadCallback receive events.
     */
    private final List<Object> components = new ArrayList<>();

    private DownloadOptions() {
    }

    public static DownloadOptions create() {
        return new DownloadOptions();
    }

    public DownloadOptions addComponent(Object component) {
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    public List<Object> getComponents() {
        // A read-only view over the live list, so later additions still show up while callers
        // cannot change it.
        return Collections.unmodifiableList(components);
    }
}
