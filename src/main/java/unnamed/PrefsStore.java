/*
 * Wraps one named SharedPreferences file with typed getters and setters. Every write opens a fresh
 * Editor for a single key and commits it synchronously, so each put or remove blocks the caller
 * until that change is persisted. Several puts therefore mean several separate writes. Reads fall
 * back to fixed defaults (empty string, false, 0, 0.0f, 0L), except the two boolean reads that
 * take a default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences 读写封装
 * <p>写入操作均同步提交；各方法返回前检查执行耗时，超过阈值时打印耗时信息。</p>
 */
public class PrefsStore {
    
    private SharedPreferences prefs;
    
    public PrefsStore(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE. The platform hands back the same SharedPreferences
        // object for the same name within a process, so stores opened with one name share their
        // data.
        prefs = context.getSharedPreferences(name, 0);
    }

    /** Opens the store {@code name} with the application context. */
    public static PrefsStore openStore(String name) {
        // Uses the application context from Utils.getApp(), so stores opened here are not tied to
        // any Activity's lifetime.
        return new PrefsStore(com.blankj.utilcode.util.Utils.getApp(), name);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Same lookup as getBooleanOrDefault; defaultValue is returned only when the key is
        // absent.
        return getBooleanOrDefault(key, defaultValue);
    }
    
    public void putString(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        // Per the SharedPreferences API, a null value acts like remove(key).
        editor.putString(key, value);
        
        // The boolean result of commit is not returned here or by the other put methods; only
        // remove passes it on.
        editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public String getString(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing key yields the empty string, the same as a stored empty value; use contains to
        // tell the two apart.
        String result = prefs.getString(key, "");
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void putBoolean(String key, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putBoolean(key, value);
        
        editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public boolean remove(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.remove(key);
        
        // commit returns true when the change was written, and that result is handed back so
        // callers can check it.
        boolean result = editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public boolean getBoolean(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = prefs.getBoolean(key, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with nothing stored under key, getBooleanOrDefault(key, true) returns true,
        // while getBoolean(key) returns false.
        boolean result = prefs.getBoolean(key, defaultValue);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public boolean contains(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // True even when the stored value equals a getter's default, for example a stored false
        // read with getBoolean.
        boolean result = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void putInt(String key, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putInt(key, value);
        
        editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public int getInt(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // The getters throw ClassCastException when the key holds another type. For example, after
        // putInt("k", 1), getLong("k") throws instead of returning 1 or the 0L default.
        int result = prefs.getInt(key, 0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void putFloat(String key, float value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putFloat(key, value);
        
        editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public float getFloat(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        float result = prefs.getFloat(key, 0.0f);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void putLong(String key, long value) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putLong(key, value);
        
        editor.commit();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public long getLong(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = prefs.getLong(key, 0L);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
