/*
 * Immutable pair of public final fields set once in the constructor; neither value is checked for
 * null.
 */
package unnamed;

/**
 * A notification channel: its id and its user-visible name.
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
