package unnamed;

/**
 * EventBus event: the app went back to LaunchActivity after a long stay in the background.
 */
public class RelaunchEvent {
}
