/*
 * Exposes program-wide settings as static constants, resolved when the class is first initialized.
 * A group of string fields comes from StringDecoder and does not depend on runtime configuration.
 * Every other field reads one getter from the object returned by
 * ConfigProvider.getInstance().getConfig(). Because the initializers are method calls, none of
 * these fields are compile-time constants, so callers read them through this class rather than
 * having the values inlined into their own bytecode. The nested Defaults class is initialized
 * separately, on first use of one of its fields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Field initializers run in textual order during static initialization, so the provider must be
 * ready before any code touches a field here. If getConfig() returns null, the first provider read
 * throws NullPointerException. Class initialization then fails with ExceptionInInitializerError,
 * and later accesses in the same class loader get NoClassDefFoundError.
 */
public class ConfigKeys {

    /**
     * These seven values are decoded from embedded byte arrays when the class loads, without
     * consulting ConfigProvider, so their values do not depend on what the provider returns.
     */
    public static final String configR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Decoded the same way as the group above, again without consulting the provider.
     */
    public static final String configBig = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configBigV = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * From here on, each field calls getInstance().getConfig() again instead of reusing one
     * result. Each value is captured once and the fields are final, so later changes to the
     * provider's configuration are not seen here.
     */
    public static final int configA = ConfigProvider.getInstance().getConfig().getConfigA();

    public static final String configB3 = ConfigProvider.getInstance().getConfig().getConfigB3();


    public static final String configC = ConfigProvider.getInstance().getConfig().getConfigC();
    public static final String configD = ConfigProvider.getInstance().getConfig().getConfigD();
    public static final String configE = ConfigProvider.getInstance().getConfig().getConfigE();
    public static final String configF = ConfigProvider.getInstance().getConfig().getConfigF();
    public static final String configG = ConfigProvider.getInstance().getConfig().getConfigG();

    public static final String configH = ConfigProvider.getInstance().getConfig().getConfigH();
    public static final String configI = ConfigProvider.getInstance().getConfig().getConfigI();
    public static final String configJ = ConfigProvider.getInstance().getConfig().getConfigJ();
    public static final String configK = ConfigProvider.getInstance().getConfig().getConfigK();
    public static final String configL = ConfigProvider.getInstance().getConfig().getConfigL();
    public static final String configM = ConfigProvider.getInstance().getConfig().getConfigM();
    public static final String configN = ConfigProvider.getInstance().getConfig().getConfigN();
    public static final String configO = ConfigProvider.getInstance().getConfig().getConfigO();
    public static final String configP = ConfigProvider.getInstance().getConfig().getConfigP();
    public static final String configQ = ConfigProvider.getInstance().getConfig().getConfigQ();


    public static final String configY = ConfigProvider.getInstance().getConfig().getConfigY();
    public static final String configZ = ConfigProvider.getInstance().getConfig().getConfigZ();


    public static final String configBigA = ConfigProvider.getInstance().getConfig().getConfigBigA();
    public static final String configBigC = ConfigProvider.getInstance().getConfig().getConfigBigC();
    public static final String configBigD = ConfigProvider.getInstance().getConfig().getConfigBigD();
    public static final String configBigE = ConfigProvider.getInstance().getConfig().getConfigBigE();
    public static final String configBigF = ConfigProvider.getInstance().getConfig().getConfigBigF();
    public static final String configBigG = ConfigProvider.getInstance().getConfig().getConfigBigG();
    public static final String configBigH = ConfigProvider.getInstance().getConfig().getConfigBigH();
    /**
     * configBigI (a long) and configBigQ (an int) are the only numeric fields in this block, so
     * callers can use them as numbers without parsing.
     */
    public static final long configBigI = ConfigProvider.getInstance().getConfig().getConfigBigI();
    public static final String configBigJ = ConfigProvider.getInstance().getConfig().getConfigBigJ();
    public static final String configBigK = ConfigProvider.getInstance().getConfig().getConfigBigK();
    public static final String configBigL = ConfigProvider.getInstance().getConfig().getConfigBigL();
    public static final String configBigM = ConfigProvider.getInstance().getConfig().getConfigBigM();
    public static final String configBigN = ConfigProvider.getInstance().getConfig().getConfigBigN();
    public static final String configBigO = ConfigProvider.getInstance().getConfig().getConfigBigO();
    public static final String configBigP = ConfigProvider.getInstance().getConfig().getConfigBigP();
    public static final int configBigQ = ConfigProvider.getInstance().getConfig().getConfigBigQ();

    public static final String configBigR = ConfigProvider.getInstance().getConfig().getConfigBigR();
    public static final String configBigS = ConfigProvider.getInstance().getConfig().getConfigBigS();
    public static final String configBigT = ConfigProvider.getInstance().getConfig().getConfigBigT();
    public static final String configBigU = ConfigProvider.getInstance().getConfig().getConfigBigU();

    public static final String configBigW = ConfigProvider.getInstance().getConfig().getConfigBigW();
    public static final String configBigX = ConfigProvider.getInstance().getConfig().getConfigBigX();
    public static final String configBigY = ConfigProvider.getInstance().getConfig().getConfigBigY();
    public static final String configBigZ = ConfigProvider.getInstance().getConfig().getConfigBigZ();


    public static final String configAa = ConfigProvider.getInstance().getConfig().getConfigAa();
    public static final String configAb = ConfigProvider.getInstance().getConfig().getConfigAb();
    public static final String configAc = ConfigProvider.getInstance().getConfig().getConfigAc();
    public static final String configAd = ConfigProvider.getInstance().getConfig().getConfigAd();
    public static final String configAe = ConfigProvider.getInstance().getConfig().getConfigAe();
    public static final String configAf = ConfigProvider.getInstance().getConfig().getConfigAf();
    public static final String configAg = ConfigProvider.getInstance().getConfig().getConfigAg();
    public static final String configAh = ConfigProvider.getInstance().getConfig().getConfigAh();
    public static final String configAi = ConfigProvider.getInstance().getConfig().getConfigAi();
    public static final String configAj = ConfigProvider.getInstance().getConfig().getConfigAj();
    public static final String configAk = ConfigProvider.getInstance().getConfig().getConfigAk();
    public static final String configAl = ConfigProvider.getInstance().getConfig().getConfigAl();
    public static final String configAm = ConfigProvider.getInstance().getConfig().getConfigAm();
    public static final String configAn = ConfigProvider.getInstance().getConfig().getConfigAn();
    public static final String configAo = ConfigProvider.getInstance().getConfig().getConfigAo();
    /**
     * configAp is the only numeric field in the Aa to Aq group.
     */
    public static final int configAp = ConfigProvider.getInstance().getConfig().getConfigAp();
    public static final String configAq = ConfigProvider.getInstance().getConfig().getConfigAq();



    /**
     * The remaining top-level fields have descriptive names but are read from the provider exactly
     * like the lettered ones above.
     */
    public static final String PRODUCT_ID = ConfigProvider.getInstance().getConfig().getProductId();
    public static final String product = ConfigProvider.getInstance().getConfig().getProduct();
    public static final int DEFAULT_CHANNEL = ConfigProvider.getInstance().getConfig().getDefaultChannel();
    /**
     * Held as a long. No unit conversion happens here, so the unit is whatever the provider's
     * getter returns.
     */
    public static final long DEFAULT_BACKGROUND_TIMEOUT = ConfigProvider.getInstance().getConfig().getDefaultBackgroundTimeout();
    public static final String SKIP_CHECK_PACKAGE = ConfigProvider.getInstance().getConfig().getSkipCheckPackage();
    public static final String SKIP_CHECK_CLASS = ConfigProvider.getInstance().getConfig().getSkipCheckClass();
    /**
     * Read once at class initialization, so it holds the provider's value at that moment rather
     * than a number compiled into callers.
     */
    public static final int APP_VERSION = ConfigProvider.getInstance().getConfig().getAppVersion();
    public static final String UMENG_PUSH_SECRET = ConfigProvider.getInstance().getConfig().getUmengPushSecret();
    /**
     * rootFolder, subFolder and pathSegment are kept as separate raw strings. This class does no
     * path joining or separator handling.
     */
    public static final String subFolder = ConfigProvider.getInstance().getConfig().getSubFolder();
    public static final String rootFolder = ConfigProvider.getInstance().getConfig().getRootFolder();
    public static final String pathSegment = ConfigProvider.getInstance().getConfig().getPathSegment();
    public static final String BASE_ID = ConfigProvider.getInstance().getConfig().getBaseId();
    /**
     * Defaults has its own static initializer, which runs only when label or limit is first read.
     * Loading ConfigKeys does not query these two getters, and touching Defaults alone does not
     * initialize ConfigKeys.
     */
    public static class Defaults {
        public static final String label = ConfigProvider.getInstance().getConfig().getLabel();
        public static final int limit = ConfigProvider.getInstance().getConfig().getLimit();
    }
}
