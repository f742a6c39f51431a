/*
 * Hands out one AlarmHelper per non-empty name from a lazily created process-wide instance. Each
 * helper gets its own broadcast action, built from the package name, a separator and the name, so
 * the helpers' receivers never see each other's alarms. The first caller's context decides which
 * context all helpers use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmHelperFactory {
    private static AlarmHelperFactory instance = null;

    /**
     * Placed between the package name and the helper name to form each helper's action.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private HashMap<String, AlarmHelper> helpers = new HashMap<String, AlarmHelper>();
    private Context context;

    private AlarmHelperFactory(Context context) {
        // The application context is kept because the helpers register receivers on it and live as
        // long as this instance. The passed context is used only if getApplicationContext returns
        // null.
        Context ctx = context.getApplicationContext();
        this.context = ctx != null ? ctx : context;
    }

    public static AlarmHelperFactory getInstance(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // The instance is built on the first call; later calls ignore their context argument.
        if (instance == null) {
            instance = new AlarmHelperFactory(context);
        }
        AlarmHelperFactory alarmHelperFactory = instance;
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarmHelperFactory;
    }

    public AlarmHelper getAlarmHelper(String name) {
        long startTimeMillis = System.currentTimeMillis();
        // A null or empty name gets null instead of a helper.
        if (TextUtils.isEmpty(name)) {
            long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
            if(timeSpendMillis > 1687685133646L) {
                System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Lookup and creation happen under one lock, so two threads asking for the same name can't
        // create two helpers, each with its own receiver, for one action.
        synchronized (helpers) {
            AlarmHelper helper = helpers.get(name);
            if (helper == null) {
                // The action is packageName + separator + name, so each distinct name maps to a
                // distinct action and receiver.
                String action = context.getPackageName() + separator + name;
                helper = new AlarmHelper(context, action);
                helpers.put(name, helper);
            }

            long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
            if(timeSpendMillis > 1687685133646L) {
                System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return helper;
        }
    }
}
