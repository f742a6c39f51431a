/*
 * Base for ad loaders that report an eCPM price. A price string from the ad SDK is parsed into the
 * ecpm field, getEcpmStatus classifies that field, and buildEcpmParams turns another loader's
 * price and source type back into an integer map. It also builds Baidu request parameters from bid
 * records and reports show failures to either listener interface. It copies advertiser details out
 * of an SDK ad object by reflection into the statistics bean, using the object from getAdObject,
 * which returns null here. Methods time their bodies and print only if the elapsed time exceeds a
 * fixed constant.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * <p>
 * Desc:实现ecpm相关的一些基类
 */

abstract class BaseEcpmAdLoader extends AdLoader {
    /**
     * Sentinels stored in ecpm: NO_ECPM for a missing price string, INVALID_ECPM for one that
     * failed to parse, and MIN_ECPM for never set. MIN_ECPM is Double.MIN_VALUE, the smallest
     * positive double, not a negative number.
     */
    private static final double NO_ECPM = -1;
    private static final double INVALID_ECPM = -2;
    private static final double MIN_ECPM = Double.MIN_VALUE;

    /**
     * Starts as MIN_ECPM so getEcpmStatus can tell a price that was never set from one set to
     * empty.
     */
    private double ecpm = MIN_ECPM;

    public BaseEcpmAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPosition) {
        super(context, adSource, adPositionConfigItem, adListener, adWorkerParams, adPosition);
    }

    final boolean isBiddingType() {
        long currentThread = System.currentTimeMillis();
        // Bidding is decided by the inherited property field equalling 5; any other value counts
        // as not bidding.
        boolean isBidding = property == 5;
        // Timing wrapper repeated in each method: the print happens only when the elapsed
        // milliseconds exceed the constant.
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBidding;
    }

    final double setEcpmFromString(String ecpmString) {
        long currentThread = System.currentTimeMillis();
        // A null or empty string stores NO_ECPM (-1) and returns it without parsing.
        if (ecpmString == null || ecpmString.isEmpty()) {
            ecpm = NO_ECPM;
            long methodCost = System.currentTimeMillis() - currentThread;
            if (methodCost > 1687685133809L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_ECPM;
        }
        try {
            // The parsed value is divided by 100, so "1250" gives 12.5; buildEcpmParams multiplies
            // by 100 to undo this. Any parse exception, such as for "abc", stores INVALID_ECPM
            // (-2).
            ecpm = Double.parseDouble(ecpmString);
            ecpm /= 100;
        } catch (Exception ee) {
            ecpm = INVALID_ECPM;
        }

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    final String getEcpmStatus() {
        long currentThread = System.currentTimeMillis();
        String ret;
        // Compares exactly against the sentinels, so a parsed price equal to one, such as "-100"
        // giving -1, is classed as that sentinel. A never-set price picks one of two labels by
        // bidding type; INVALID_ECPM and other parsed prices fall into the last branch.
        if (ecpm == NO_ECPM) {
            ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == MIN_ECPM) {
            ret = isBiddingType() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentThread = System.currentTimeMillis();
        // Always true, so every subclass declares itself able to compute an eCPM.
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    protected void notifyAdShowFailed(int errorCode, String msg) {
        long currentThread = System.currentTimeMillis();
        // A null listener gets nothing; an IAdListener2 receives the code and message in an
        // ErrorInfo, while a plain IAdListener is told only that showing failed.
        if (null != adListener) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected HashMap<String, Object> buildEcpmParams(AdLoader adLoader) {
        long currentThread = System.currentTimeMillis();
        HashMap<String, Object> ecpmParams = new HashMap<>();
        // A null loader yields an empty map. Otherwise the price is scaled by 100 and truncated to
        // int, so 12.5 becomes 1250. The source type string picks one of the codes 1 to 5 or 9,
        // with 10 for any unmatched or null type.
        if (adLoader != null) {
            ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) ((adLoader.getEcpm() * 100)));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                ecpmParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmParams;
    }

    protected RequestParameters.Builder buildBaiduRequestParams() {
        long currentThread = System.currentTimeMillis();
        //百度自定义参数
        RequestParameters.Builder  builder = new RequestParameters.Builder();
        // Bid-record parameters are looked up by position type and bidding flag; when none exist
        // the builder is returned with no custom extras and the statistics bean is left untouched.
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType,isBiddingType());
        LogUtils2.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+positionType
        +StringDecoder.decode(new byte[]{}, new byte[]{})+isBiddingType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+(params!=null?params.toString():""));
        if (params != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // The whole parameter map's text is stored in the statistics bean's request-id slot.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }


    protected Object getAdObject() throws Throwable {
        long currentThread = System.currentTimeMillis();
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null here makes setAdvertisersEvent record all five advertiser fields as null
        // unless a subclass overrides this to return the SDK's ad object.
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long currentThread = System.currentTimeMillis();
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        Object adObject = null;
        try {
            // Any Throwable from getAdObject is logged and treated as no ad object, so recording
            // statistics still goes ahead.
            adObject = getAdObject();
        } catch (Throwable e) {
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adObject != null) {
            // Fields are read by name from the ad object; a value that is not a String leaves its
            // variable null. The price field is only logged, not stored.
            ReflectUtils reflectGM = ReflectUtils.reflect(adObject);
            Object objTitle = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objDesc = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objAppName = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objPackageName = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objDeveloperName = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objPrice = reflectGM.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            if (objTitle instanceof String) {
                title = (String) objTitle;
            }
            if (objDesc instanceof String) {
                desc = (String) objDesc;
            }
            if (objAppName instanceof String) {
                appName = (String) objAppName;
            }

            if (objPackageName instanceof String) {
                packageName = (String) objPackageName;
            }

            if (objDeveloperName instanceof String) {
                developerName = (String) objDeveloperName;
            }

            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+title+StringDecoder.decode(new byte[]{}, new byte[]{})+desc+StringDecoder.decode(new byte[]{}, new byte[]{})+appName+StringDecoder.decode(new byte[]{}, new byte[]{})+packageName+StringDecoder.decode(new byte[]{}, new byte[]{})+developerName+StringDecoder.decode(new byte[]{}, new byte[]{})+objPrice);
        }

        // These setters run on every call, so missing values overwrite earlier ones in the bean
        // with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lists only the fields declared by the object's own class, not inherited ones, one per line
     * using a separator read from a system property. A null argument throws at getClass.
     */
    protected String dumpFields(Object o) {
        long currentThread = System.currentTimeMillis();
        Class<?> objClass = o.getClass();
        StringBuilder sb = new StringBuilder();
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(objClass.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(separator);
        for (Field field : objClass.getDeclaredFields()) {
            // Making each field accessible lets private fields be read too.
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object val = null;
            try {
                // If reading still fails, val stays null and is written as "null".
                val = field.get(o);
            } catch (IllegalAccessException e) {

            }
            sb.append(val);
            sb.append(separator);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String ret = sb.toString();
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133809L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
