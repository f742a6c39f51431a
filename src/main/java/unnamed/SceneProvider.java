/*
 * Looks up, by scene string, the XiaomanEntry and the JuXiangWanLauncher to use for that scene.
 */
package unnamed;

public interface SceneProvider {
    XiaomanEntry getXiaomanEntry(String scene);
    JuXiangWanLauncher getJuXiangWanLauncher(String scene);
}
