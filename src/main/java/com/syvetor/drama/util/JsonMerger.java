/*
 * Copies into des each key from src that des lacks, leaving the values already in des untouched.
 * Date values are converted to text with TimeUtils.formatDate in the Chinese locale, except under
 * one decoded key, whose value is copied unchanged. Any exception ends the merge at that point and
 * is only logged, so des may be left partly filled.
 */
package com.syvetor.drama.util;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
    public static void mergeMissingKeys(JSONObject src, JSONObject des) {
        try{
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (des.has(key)) {
                    continue;
                }
                Object obj = src.get(key);
                if(obj instanceof Date && !com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(key)){
                    String formatted = TimeUtils.formatDate((Date) obj, Locale.CHINA);
                    des.put(key, formatted);
                }else{
                    des.put(key, obj);
                }
            }
        }catch (Exception e){
            SALog.printStackTrace(e);
        }
    }
}
