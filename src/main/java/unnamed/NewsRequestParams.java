/*
 * Immutable holder of a user id and an extra string, both fixed at construction and returned
 * unchanged; null values are not rejected.
 */
package unnamed;

/**
 * Extra parameters of a news-feed fragment request.
 */
public class NewsRequestParams {
    private final String userId;
    private final String extra;

    public NewsRequestParams(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }
}
