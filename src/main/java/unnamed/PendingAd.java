/*
 * Holds one ad whose app has not been installed yet: its package name, its click time in epoch
 * milliseconds and the ad's statistics bean as JSON. PendingInstallCache fills it through the
 * setters and keeps instances in a map that Gson writes to MMKV and reads back, so the field names
 * and annotations decide the stored form. isExpired compares the click time with the current clock
 * so that old entries can be dropped.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

/** 记录着一个将要去设置激活转化状态的广告 */
public class PendingAd {
    /**
     * Gson reads and writes this field under the given key, so renaming the Java field keeps
     * stored data readable, while changing the key would leave entries already saved without a
     * package name on reload.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    /**
     * Epoch milliseconds taken from the record's creation time; left unset it stays 0.
     */
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * No annotation, so Gson uses the field name itself as the JSON key; the value is the
     * serialised StatisticsAdBean that checkInstalled turns back into a bean.
     */
    private String json;

    public String getPackageName() {
        long takeTime = System.currentTimeMillis();
        String stringReturn = packageName;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stringReturn;
    }

    public void setPackageName(String packageName) {
        long takeTime = System.currentTimeMillis();
        this.packageName = packageName;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public long getClickTime() {
        long takeTime = System.currentTimeMillis();
        long longReturn = clickTime;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return longReturn;
    }

    public void setClickTime(long clickTime) {
        long takeTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public String getJson() {
        long takeTime = System.currentTimeMillis();
        String stringReturn = json;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stringReturn;
    }

    public void setJson(String json) {
        long takeTime = System.currentTimeMillis();
        this.json = json;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public boolean isExpired() {
        long takeTime = System.currentTimeMillis();
        // 点击后超过 72 小时视为过期
        boolean booleanReturn = System.currentTimeMillis() - clickTime >= 259200000L;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return booleanReturn;
    }

    @Override
    public String toString() {
        long takeTime = System.currentTimeMillis();
        // Builds the quoted package name followed by the click time and a closing brace, each
        // behind decoded label text; the json field is not included.
        String stringReturn = StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName + '\''
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + clickTime
                + '}';
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stringReturn;
    }
}
