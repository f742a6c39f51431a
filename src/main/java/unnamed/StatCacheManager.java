/*
 * Filters stats and forwards the rest to a StatCacheNetController, through a process-wide instance
 * that is created lazily. init must run before report, since report consults the filter that init
 * stores. init also registers activity lifecycle callbacks on the Application taken from the
 * IModuleSceneAdService. These callbacks count started activities and flush the controller
 * whenever a stop leaves the count at zero or below, so cached stats are sent once no activity is
 * started.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * Forwards stats to the network controller unless the filter rejects them,
 * and flushes the controller once no activity is started any more.
 */

public final class StatCacheManager implements StatReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile StatCacheManager sCacheManager;
    private final StatReporter netController;
    private com.telmeno.core.statistics.support.StatFilter filter;

    public static StatCacheManager getInstance(Context context) {
        long startMillis = System.currentTimeMillis();
        // Unlocked fast path, so only the first callers pay for synchronization; the second check
        // inside the lock stops two racing threads from each building an instance.
        if (sCacheManager == null) {
            try {
                synchronized (StatCacheManager.class) {
                    if (sCacheManager == null) {
                        sCacheManager = new StatCacheManager(context);
                    }
                }
            } catch (Throwable e) {
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1687685134013L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // Read once into a local so the returned value is the one just checked.
        StatCacheManager statCacheManager = sCacheManager;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134013L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statCacheManager;
    }

    /**
     * Private so that instances come only from getInstance; the context is handed straight to the
     * network controller.
     */
    private StatCacheManager(Context context) {
        netController = new StatCacheNetController(context);
    }

    /**
     * Each call replaces the filter and registers another callbacks object with its own counter,
     * so repeated calls lead to repeated flushes for each stop.
     */
    public void init(com.telmeno.core.statistics.support.StatFilter statFilter) {
        long startMillis = System.currentTimeMillis();
        this.filter = statFilter;
        com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class)
                .getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Started minus stopped activities seen since this object was registered.
                    private int startedCount;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long startMillis = System.currentTimeMillis();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long startMillis = System.currentTimeMillis();
                        startedCount += 1;
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long startMillis = System.currentTimeMillis();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long startMillis = System.currentTimeMillis();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long startMillis = System.currentTimeMillis();
                        // Decrements before the check; for example, with two activities started,
                        // the first stop leaves 1 and nothing happens, and the second leaves 0 and
                        // triggers a flush.
                        startedCount -= 1;
                        checkBackground();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long startMillis = System.currentTimeMillis();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long startMillis = System.currentTimeMillis();
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Flushes once no started activity is left.
                    private void checkBackground() {
                        long startMillis = System.currentTimeMillis();
                        // A count below zero also flushes, which happens when an activity that
                        // started before registration is stopped.
                        if (startedCount > 0) {
                            final long elapsedMillis = System.currentTimeMillis() - startMillis;
                            if (elapsedMillis > 1687685134013L) {
                                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            // Resolves to the enclosing StatCacheManager.flush, since the
                            // callbacks interface declares no flush method.
                            flush();
                        }
                        final long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1687685134013L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134013L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String event, JSONObject content) {
        long startMillis = System.currentTimeMillis();
        // A null filter throws here, so init has to come first; filtered events are neither cached
        // nor sent, only logged with their name.
        if (!filter.shouldFilter(event, content)) {
            netController.report(event, content);
        } else {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134013L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startMillis = System.currentTimeMillis();
        // Sends whatever the controller holds; reached from direct callers and from the lifecycle
        // callbacks.
        netController.flush();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134013L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
