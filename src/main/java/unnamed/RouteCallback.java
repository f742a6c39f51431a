package unnamed;

/**
 * Callback kept with a pending route by PendingRouteHolder until the route is taken.
 */
public interface RouteCallback {
}
