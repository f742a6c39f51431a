/*
 * Wraps an ad statistics bean together with the moment the record was made, keeping the bean's
 * advertised package name as its own field. Records can only be built through create, which
 * refuses a null bean or one without a package name. PendingInstallCache reads the package name,
 * time and bean when it tracks a record.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdInstallRecord {
    private final long installTime;
    private final String packageName;

    /**
     * Public and final; the pending cache serialises it to JSON so that an install report can be
     * rebuilt from it later.
     */
    public final StatisticsAdBean bean;

    /**
     * 创建一个 AdInstallRecord
     *
     * @param bean 广告统计数据
     * @return 构建的 AdInstallRecord；bean 为空或没有包名时返回 null
     */
    public static AdInstallRecord create(StatisticsAdBean bean) {
        long takeTime = System.currentTimeMillis();
        // A null bean gives null rather than an exception, and track treats null as nothing to
        // record.
        if (bean == null) {
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133417L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // TextUtils.isEmpty counts both null and "" as missing, so a bean without a package name
        // also gives null, since the pending cache keys its entries by that name.
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133417L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        // The time is taken after the checks pass, and later becomes the click time from which
        // PendingAd measures its 72-hour expiry.
        AdInstallRecord returnObj = new AdInstallRecord(bean, System.currentTimeMillis());
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnObj;
    }

    /**
     * Private so only create builds records; the package name is read from the bean once here, and
     * the bean itself is kept for later serialisation.
     */
    private AdInstallRecord(StatisticsAdBean bean, long installTime) {
        this.installTime = installTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long takeTime = System.currentTimeMillis();
        String stringReturn = packageName;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stringReturn;
    }

    public long getInstallTime() {
        long takeTime = System.currentTimeMillis();
        long longReturn = installTime;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133417L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return longReturn;
    }
}
