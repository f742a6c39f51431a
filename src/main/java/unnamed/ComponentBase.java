package unnamed;

/**
 * Base type of the refresh components (headers and footers) of {@link RefreshLayout}.
 */
public interface ComponentBase {
}
