/*
 * Refresh component with an extra enable toggle that returns a boolean.
 */
package unnamed;

public interface RefreshHeader extends RefreshComponent {

    boolean setHeaderEnabled(boolean enabled);
}
