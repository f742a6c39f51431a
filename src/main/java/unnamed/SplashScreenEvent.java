package unnamed;

/**
 * EventBus event for the main screen: the splash screen is done (subscribed by MainActivity, see MainSubscriberIndex).
 */
public class SplashScreenEvent {
}
