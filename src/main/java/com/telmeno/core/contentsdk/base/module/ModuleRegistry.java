/*
 * Holds one ContentModule per module interface, keyed by the interface's canonical name. The
 * static block registers each module when the class is first used, by reflectively instantiating a
 * class named by a decoded string and falling back to a second class name if that fails. initAll
 * then passes the Application and ContentConfig2 to each registered module, and get looks one up
 * by interface type. Because registration runs in the static initializer, the map is already
 * filled before initAll or get can execute.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Hashtable synchronizes each put and get and rejects null keys or values. register never puts
     * a null module.
     */
    private static final Map<String,ContentModule> modules = new Hashtable<>();

    static {
        // the base module, whose application context the network layer reads (NetworkErrors)
        register(ContentModule.class.getCanonicalName(), ContentModule.DefaultContentModule.class.getName());
        // From here on, each implementation class is named only through a decoded string. Which
        // class loads depends on what StringDecoder returns and on that class being present at
        // runtime.
        register(ContentSdkModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(FragmentShowModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IXiaomanSceneModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(LoaderModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(FragmentModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityShowModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IJuXiangWanSceneModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Tries the candidate class first. If loading, instantiating or casting it throws, it tries
     * the interface name plus a decoded suffix instead. If both attempts fail, nothing is stored
     * and get later returns null for that interface. Registering the same interface name again
     * replaces the earlier module.
     */
    private static void register(final String moduleInterfaceName, final String moduleCandName) {
        long start = System.currentTimeMillis();
        ContentModule module = null;
        try {
            module = (ContentModule) Class.forName(moduleCandName).newInstance();
        } catch (Exception e) {
            // fall back to the module's bundled default implementation
            try {
                module = (ContentModule) Class.forName(moduleInterfaceName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {
                // ignore
            }
        }
        if (module != null) {
            modules.put(moduleInterfaceName, module);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls init on every registered module in Hashtable iteration order, which need not match
     * registration order, so one module's init must not depend on another having run first.
     * Calling initAll again re-runs init on each module.
     */
    public static void initAll(Application application, ContentConfig2 params) {
        long start = System.currentTimeMillis();
        for (Map.Entry<String,ContentModule> entry : modules.entrySet()) {
            ContentModule module  = entry.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Looks up by the canonical name of the given class, so pass the interface used at
     * registration, not an implementation class. Returns null for an interface that was never
     * registered.
     */
    public static <T extends ContentModule> T get(Class<T> clz) {
        long start = System.currentTimeMillis();
        ContentModule module = modules.get(clz.getCanonicalName());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (T)module;
    }
}
