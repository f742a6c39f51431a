package unnamed;

/**
 * A load-more footer of {@link RefreshLayout}.
 */
public interface RefreshFooter extends RefreshComponent {
}
