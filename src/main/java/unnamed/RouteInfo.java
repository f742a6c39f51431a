/*
 * Mutable holder whose public url field getUrl returns as is; the no-argument constructor leaves
 * it null.
 */
package unnamed;

/**
 * A tab route of the main screen: the page it opens.
 */
public class RouteInfo {
    public String url;

    public RouteInfo() {
    }

    public RouteInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
