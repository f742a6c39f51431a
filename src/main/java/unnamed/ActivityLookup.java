/*
 * Resolves the Activity behind a Context by delegating to the utility library's
 * ActivityUtils.getActivityByContext, timing the call and printing the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityLookup {

    public static Activity getActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Activity result = ActivityUtils.getActivityByContext(context);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
