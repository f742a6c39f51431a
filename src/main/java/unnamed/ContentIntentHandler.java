/*
 * Decides whether a JSON parameter string describes content to open and, if it does, starts
 * ContentActivity with values taken from that string. canHandle reads a type field with org.json
 * and compares it with a decoded constant. It then parses a nested field with fastjson into
 * ContentParams and copies four of its fields into the intent extras. It returns true once the
 * type matches and the nested value parses, and false on a type mismatch or any parse error. Each
 * call measures its own running time in a finally block.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.ContentParams;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

/**
 * 解析参数并打开内容页的处理器
 */
public final class ContentIntentHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String params) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any other type returns false before the nested payload is read.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                return false;
            }
            ContentParams ad = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    ContentParams.class);
            // A null parse result still counts as handled: true is returned without starting any
            // activity.
            if (ad == null) {
                return true;
            }
            try {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.contentId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.source);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.title);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.extra);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as an application or service context.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
            } catch (Exception e) {
                // A failed launch is logged and swallowed, so the method still returns true below.
                ContentLogger.warn(e);
            }
            return true;
        } catch (Exception e) {
            // Errors from either JSON parser end up here, and the method returns false.
            ContentLogger.warn(e);
            return false;
        } finally {
            // This runs on every return path and prints the elapsed milliseconds only when they
            // exceed the threshold constant.
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1687685133197L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
