package unnamed;

/**
 * The refresh layout's kernel that headers, footers, filters and initializers are handed.
 */
public interface RefreshKernel {
}
