/*
 * Maps the parts of another ad layout onto the widgets that BaseInteractionRender fills in, each
 * getter finding its view by id in mAdContainer on every call. All lookups return null until the
 * layout from getAdContainerLayout is present in that container. Unlike the rounded style, this
 * class does not override initBannerRender; the only banner setting it supplies is getImageStyle,
 * which returns 1. The banner image getter always returns null, and the button text and the click
 * target are two separate lookups of the same id, btn.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class InteractionStyle2 extends BaseInteractionRender {

    /**
     * Only forwards the context and container to the base class; the getters below work once the
     * container holds the layout.
     */
    public InteractionStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        // The timing pair brackets the body of the method: the print branch runs only when the
        // interval exceeds the fixed constant, and the value returned does not depend on it.
        long start = System.currentTimeMillis();
        // The countdown text view is present here, unlike in the style that returns null for it;
        // the cast requires a TextView under this id.
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The banner goes into banner_container_inner; the cast throws if that id is not a
        // ViewGroup in the layout.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.banner_container_inner);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        // The icon is the little_icon view; a null result means the layout has no such id.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // The same btn id is looked up in getClickView, so this text view is also the click
        // target.
        TextView view = (TextView) mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // This is a fresh lookup of btn rather than a call to getBtnTV, so changing one id alone
        // would split the text view from the click area.
        View view = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view exists in this style, so null is returned.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // The ids used by every getter above must exist in this layout for their lookups to
        // succeed.
        int layout = R.layout.ssdk_interction_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected int getImageStyle(){
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the fixed image style 1 to the base class; this is the same value the rounded
        // style passes to setImageStyle.
        return 1;
    }
}
