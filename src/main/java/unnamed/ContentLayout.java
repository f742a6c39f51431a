package unnamed;

/**
 * The layout a content page is shown in, handed with a {@link RequestConfig}.
 */
public interface ContentLayout {
}
