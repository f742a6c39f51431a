/*
 * Single predicate that decides whether a given refresh kernel is accepted.
 */
package unnamed;

public interface RefreshFilter {
    boolean accept(RefreshKernel kernel);
}
