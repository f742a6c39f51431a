/*
 * Holds the splash screen's auto-close timeout, chosen from a JSON list of per-user-group entries
 * kept in MMKV. getTimeout loads the JSON lazily, takes the first entry whose userGroup equals the
 * stored digit, and caches the result. saveConfig replaces and persists the JSON and resets the
 * cache, so the next read recomputes. In timeout, -1 means not yet computed and -2 means no entry
 * matched, which isEnabled reports as disabled.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 启动页超时自动关闭配置
 */
public class SplashTimeoutConfig {

    public final static String splashConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The holder class builds the instance on first access, and the JVM's class initialization
     * makes that thread-safe.
     */
    private static final SplashTimeoutConfig instance = InstanceHolder.instance;

    private String configJson;

    private int timeout = -1;
    private final int disabledTimeout = -2;

    private final MMKV mmkv;

    private SplashTimeoutConfig(){
        mmkv = MMKV.defaultMMKV();
    }

    public static SplashTimeoutConfig getInstance() {
        return instance;
    }
    public boolean isEnabled(){
        return getTimeout()!=disabledTimeout;
    }
    /**
     * 判断用户是否设置组内
     */
    private boolean containsUserGroup(String userGroup){

        // A null or empty group string matches no one.
        if(TextUtils.isEmpty(userGroup)) {
            return false;
        }

        // Compared as text, so a stored digit of 3 matches the item "3" but not "03".
        String curIndex = String.valueOf(CodeUtils.readStoredDigit());

        try {
            String[] groupArr = userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String item : groupArr) {
                if(curIndex.equals(item)) {
                    return true;
                }
            }
        } catch (Exception e){
        }
        return false;

    }

    /**
     * 获取超时时间
     */
    public int getTimeout(){

        // Both a found value and -2 are cached, so MMKV and the JSON are read again only after
        // saveConfig resets the cache.
        if(timeout == -1) {

            if(TextUtils.isEmpty(configJson)) {

                // A config held in memory from saveConfig is preferred; MMKV is read only when
                // none is held.
                configJson = mmkv.decodeString(splashConfigKey);
            }

            if(!TextUtils.isEmpty(configJson)) {

                List<FirstSplashTimeoutBean> timeoutConfigs =  null;

                try {

                    // Malformed JSON leaves the list null, which ends as the disabled value.
                    timeoutConfigs = JSONArray.parseArray(configJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }

                if(timeoutConfigs !=null) {

                    int curIndex = CodeUtils.readStoredDigit();

                    for (FirstSplashTimeoutBean bean : timeoutConfigs) {
                        // First match wins, and entries with a null group are skipped. For
                        // example, with digit 2 and entries {userGroup 1, timeout 3} and
                        // {userGroup 2, no timeout}, the second matches and the timeout becomes 5.
                        if(bean.userGroup !=null && bean.userGroup.intValue() == curIndex) {
                            timeout = bean.timeout ==null ? 5: bean.timeout.intValue();
                            break;
                        }
                    }
                }
            }
        }

        if(timeout == -1) {
            timeout=disabledTimeout;
        }
        return timeout;
    }

    /**
     * 保存配置
     */
    public void saveConfig(String config) {

        // An empty config is ignored, keeping the previous one both in memory and in storage.
        if(! TextUtils.isEmpty(config)) {
            this.configJson = config;
            timeout = -1;

            mmkv.encode(splashConfigKey,config);
        }
    }


    private static class InstanceHolder {
        private final  static SplashTimeoutConfig instance= new SplashTimeoutConfig();
    }


}
