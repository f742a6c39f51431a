/*
 * Exposes one process-wide Config through an eagerly created singleton, so every caller of
 * getInstance().getConfig() shares the same object. Config has getters but no setters, and nothing
 * in the class writes its fields after their initializers, so the stored values never change. Only
 * three getters compute instead of returning a field: the app version asks AppUtils on each call,
 * the background timeout reads AppConfig.timeoutMs on each call, and the base id is a constant
 * string.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.vipgift.AppConfig;

/**
 * The app's build configuration that {@link ConfigKeys} reads once at class load: product and channel ids,
 * SDK keys, folders and labels. These values are lost like the hidden strings, so the
 * text values are empty and the numbers zero; the app version comes from the package manager and the
 * background timeout from {@link AppConfig#timeoutMs}.
 */
public class ConfigProvider {

    /**
     * Created when the class initialises, which the JVM does once, so getInstance never returns
     * null and needs no locking.
     */
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    /**
     * One Config per provider, and since there is only one provider, every caller sees the same
     * instance.
     */
    private final Config config = new Config();

    /**
     * Private, so INSTANCE stays the only provider.
     */
    private ConfigProvider() {
    }

    /**
     * Always returns the same instance that was built at class load.
     */
    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the shared Config itself, not a copy.
     */
    public Config getConfig() {
        return config;
    }

    /**
     * Public and static with the implicit no-arg constructor, so other code could build its own
     * Config with the same initial values; getConfig hands out the shared one.
     */
    public static class Config {
        /**
         * No code in the class writes these fields after their initializers, so each getter keeps
         * returning its initializer's value for the life of the process.
         */
        private int configA = 0;
        private String configB3 = "";
        private String configC = "";
        private String configD = "";
        private String configE = "";
        private String configF = "";
        private String configG = "";
        private String configH = "";
        private String configI = "";
        private String configJ = "";
        private String configK = "";
        private String configL = "";
        private String configM = "";
        private String configN = "";
        private String configO = "";
        private String configP = "";
        private String configQ = "";
        private String configY = "";
        private String configZ = "";
        private String configBigA = "";
        private String configBigC = "";
        private String configBigD = "";
        private String configBigE = "";
        private String configBigF = "";
        private String configBigG = "";
        private String configBigH = "";
        /**
         * The only long field; it is exposed by getConfigBigI as a long, while the other numeric
         * fields are ints.
         */
        private long configBigI = 0L;
        private String configBigJ = "";
        private String configBigK = "";
        private String configBigL = "";
        private String configBigM = "";
        private String configBigN = "";
        private String configBigO = "";
        private String configBigP = "";
        private int configBigQ = 0;
        private String configBigR = "";
        private String configBigS = "";
        private String configBigT = "";
        private String configBigU = "";
        private String configBigW = "";
        private String configBigX = "";
        private String configBigY = "";
        private String configBigZ = "";
        private String configAa = "";
        private String configAb = "";
        private String configAc = "";
        private String configAd = "";
        private String configAe = "";
        private String configAf = "";
        private String configAg = "";
        private String configAh = "";
        private String configAi = "";
        private String configAj = "";
        private String configAk = "";
        private String configAl = "";
        private String configAm = "";
        private String configAn = "";
        private String configAo = "";
        private int configAp = 0;
        private String configAq = "";
        private String label = "";
        private int limit = 0;
        private String productId = "";
        private String product = "";
        private int defaultChannel = 0;
        private String skipCheckPackage = "";
        private String skipCheckClass = "";
        private String umengPushSecret = "";
        private String subFolder = "";
        private String rootFolder = "";
        private String pathSegment = "";

        public int getConfigA() {
            return configA;
        }

        public String getConfigB3() {
            return configB3;
        }

        public String getConfigC() {
            return configC;
        }

        public String getConfigD() {
            return configD;
        }

        public String getConfigE() {
            return configE;
        }

        public String getConfigF() {
            return configF;
        }

        public String getConfigG() {
            return configG;
        }

        public String getConfigH() {
            return configH;
        }

        public String getConfigI() {
            return configI;
        }

        public String getConfigJ() {
            return configJ;
        }

        public String getConfigK() {
            return configK;
        }

        public String getConfigL() {
            return configL;
        }

        public String getConfigM() {
            return configM;
        }

        public String getConfigN() {
            return configN;
        }

        public String getConfigO() {
            return configO;
        }

        public String getConfigP() {
            return configP;
        }

        public String getConfigQ() {
            return configQ;
        }

        public String getConfigY() {
            return configY;
        }

        public String getConfigZ() {
            return configZ;
        }

        public String getConfigBigA() {
            return configBigA;
        }

        public String getConfigBigC() {
            return configBigC;
        }

        public String getConfigBigD() {
            return configBigD;
        }

        public String getConfigBigE() {
            return configBigE;
        }

        public String getConfigBigF() {
            return configBigF;
        }

        public String getConfigBigG() {
            return configBigG;
        }

        public String getConfigBigH() {
            return configBigH;
        }

        public long getConfigBigI() {
            return configBigI;
        }

        public String getConfigBigJ() {
            return configBigJ;
        }

        public String getConfigBigK() {
            return configBigK;
        }

        public String getConfigBigL() {
            return configBigL;
        }

        public String getConfigBigM() {
            return configBigM;
        }

        public String getConfigBigN() {
            return configBigN;
        }

        public String getConfigBigO() {
            return configBigO;
        }

        public String getConfigBigP() {
            return configBigP;
        }

        public int getConfigBigQ() {
            return configBigQ;
        }

        public String getConfigBigR() {
            return configBigR;
        }

        public String getConfigBigS() {
            return configBigS;
        }

        public String getConfigBigT() {
            return configBigT;
        }

        public String getConfigBigU() {
            return configBigU;
        }

        public String getConfigBigW() {
            return configBigW;
        }

        public String getConfigBigX() {
            return configBigX;
        }

        public String getConfigBigY() {
            return configBigY;
        }

        public String getConfigBigZ() {
            return configBigZ;
        }

        public String getConfigAa() {
            return configAa;
        }

        public String getConfigAb() {
            return configAb;
        }

        public String getConfigAc() {
            return configAc;
        }

        public String getConfigAd() {
            return configAd;
        }

        public String getConfigAe() {
            return configAe;
        }

        public String getConfigAf() {
            return configAf;
        }

        public String getConfigAg() {
            return configAg;
        }

        public String getConfigAh() {
            return configAh;
        }

        public String getConfigAi() {
            return configAi;
        }

        public String getConfigAj() {
            return configAj;
        }

        public String getConfigAk() {
            return configAk;
        }

        public String getConfigAl() {
            return configAl;
        }

        public String getConfigAm() {
            return configAm;
        }

        public String getConfigAn() {
            return configAn;
        }

        public String getConfigAo() {
            return configAo;
        }

        public int getConfigAp() {
            return configAp;
        }

        public String getConfigAq() {
            return configAq;
        }

        public String getLabel() {
            return label;
        }

        public int getLimit() {
            return limit;
        }

        public String getProductId() {
            return productId;
        }

        public String getProduct() {
            return product;
        }

        public int getDefaultChannel() {
            return defaultChannel;
        }

        public String getSkipCheckPackage() {
            return skipCheckPackage;
        }

        public String getSkipCheckClass() {
            return skipCheckClass;
        }

        public String getUmengPushSecret() {
            return umengPushSecret;
        }

        public String getSubFolder() {
            return subFolder;
        }

        public String getRootFolder() {
            return rootFolder;
        }

        public String getPathSegment() {
            return pathSegment;
        }

        /** Version code of the installed app, 0 when the package manager cannot tell. */
        public int getAppVersion() {
            // AppUtils is asked on every call, so the result is not cached.
            try {
                return AppUtils.getAppVersionCode();
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also turns errors from the lookup into
                // 0 instead of letting them reach the caller.
                return 0;
            }
        }

        /** Time in the background after which the splash is shown again, in milliseconds. */
        public long getDefaultBackgroundTimeout() {
            // Read from AppConfig on each call, so a change to that static field shows up here,
            // unlike the fixed fields above.
            return AppConfig.timeoutMs;
        }

        /** Base of the notification ids (a number: callers parse it). */
        public String getBaseId() {
            // A fixed decimal string that parses as the int 1000.
            return "1000";
        }
    }
}
