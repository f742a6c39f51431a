package unnamed;

/**
 * Sticky EventBus event for the main screen (subscribed by MainActivity, see MainSubscriberIndex).
 */
public class RfOrRjWrapper {
}
