/*
 * Helpers that change a View's visibility or detach it from its parent. Each of the three methods
 * does nothing when given null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 对View的一些常用功能进行封装
 */
public class ViewUtils {

    public static void show(View view) {
        long startTime = System.currentTimeMillis();

        // setVisibility is called only when the state would actually change.
        if (null != view && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133584L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();

        // GONE takes the view out of layout, unlike INVISIBLE, which keeps its space.
        if (null != view && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133584L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 从父容器中移除自己
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();

        if (view == null) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133584L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }
            return;
        }
        // A view with no parent is left alone. The cast below assumes the parent is a ViewGroup;
        // any other ViewParent would throw ClassCastException.
        if (view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133584L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]
                        {}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133584L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
