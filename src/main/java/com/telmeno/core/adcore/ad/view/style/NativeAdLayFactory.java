/*
 * Chooses and builds the renderer object that lays out an ad inside a given root ViewGroup,
 * picking the class from a numeric style id. Native ads and interaction ads each have a pair of
 * public entry points. The short overload forwards to the long one with the waterfall flag set to
 * true. The long one first asks isBannerEmpty whether the ad wrapper has neither image URLs nor an
 * ad view, and in that case returns a no-banner renderer before the style id is looked at.
 * Otherwise a switch maps the id to one renderer class, with a default for unlisted ids, and each
 * call creates a new renderer with no state kept between calls.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseAdWrapper;

/**
 * Has only static methods and no fields, so calls are independent of each other. Every method
 * times itself with System.currentTimeMillis, and that timing never changes what is returned.
 */
public class NativeAdLayFactory {
    /**
     * Entry point for callers that do not pass the waterfall flag. It forwards with isWaterFall
     * set to true, so a non-null wrapper with no images and no ad view gets
     * NativeAdStyleNoneBanner whatever styleId says. For example, styleId 34 with an empty image
     * list and a null ad view still yields the no-banner renderer.
     */
    public static INativeAdRender getNativeAdRender(int styleId, Context context, ViewGroup root, BaseAdWrapper<?> adWrapper){
        // Measures the whole delegated call, including the delegate's own internal timing.
        long start = System.currentTimeMillis();
        INativeAdRender result = getNativeAdRender(styleId, context, root, adWrapper, true);
        long diff = System.currentTimeMillis() - start;
        // Elapsed milliseconds are compared with a fixed threshold, and a line is printed only
        // above it. The same check follows every construction in this class and runs after the
        // result is built, so it neither alters nor replaces that result.
        if (diff > 1687685133518L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Long form of the native lookup. Context and root go straight to the renderer constructor,
     * while adWrapper is read only for the banner check and for the image count in style 4. A null
     * adWrapper is therefore accepted and simply skips both checks. With isWaterFall false, the
     * choice rests on styleId alone, except for style 4.
     */
    public static INativeAdRender getNativeAdRender(int styleId, Context context, ViewGroup root, BaseAdWrapper<?> adWrapper, boolean isWaterFall){
        // Taken once at entry so that each return branch measures the whole call from the same
        // point.
        long start = System.currentTimeMillis();
        // The null test must come before isBannerEmpty, which calls the wrapper's getters without
        // checking it. The flag is tested first, so with isWaterFall false the wrapper is never
        // inspected here.
        if (isWaterFall && adWrapper != null && isBannerEmpty(adWrapper)) {
            NativeAdStyleNoneBanner render = new NativeAdStyleNoneBanner(context, root);
            long diff = System.currentTimeMillis() - start;
            if (diff > 1687685133518L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // The ids are sparse and do not follow the class numbers: for instance, 1 builds
        // NativeAdStyle2 and 10 builds NativeAdStyle5. Any id not listed, such as 0, 2 or 12,
        // falls to the default branch and gets NativeAdStyle1, so an unknown id still returns a
        // renderer rather than null.
        switch (styleId){
            case 1:
                NativeAdStyle2 nativeAdStyle2 = new NativeAdStyle2(context, root);
                long diff2 = System.currentTimeMillis() - start;
                if (diff2 > 1687685133518L) {
                    System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle2;
            case 3:
                NativeAdStyle3 nativeAdStyle3 = new NativeAdStyle3(context, root);
                long diff3 = System.currentTimeMillis() - start;
                if (diff3 > 1687685133518L) {
                    System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle3;
            case 4:
                // This is the only native case whose choice depends on the wrapper's data. The
                // terms are checked left to right, so a null wrapper or a null URL list stops the
                // test before size() is called.
                if (adWrapper != null && adWrapper.getImageUrls() != null && adWrapper.getImageUrls().size() > 1) {
                    // more than one image: multi-image style
                    NativeAdStyle4 nativeAdStyle4 = new NativeAdStyle4(context, root);
                    long diff4 = System.currentTimeMillis() - start;
                    if (diff4 > 1687685133518L) {
                        System.out.println(diff4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return nativeAdStyle4;
                }
                // Reached when the wrapper is null, its URL list is null, or the list holds zero
                // or one URL. For example, a list of size 1 gives NativeAdStyle3, the same class
                // that case 3 returns.
                NativeAdStyle3 singleImageStyle = new NativeAdStyle3(context,root);
                long diff5 = System.currentTimeMillis() - start;
                if (diff5 > 1687685133518L) {
                    System.out.println(diff5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return singleImageStyle;
            // Ids 10, 11, 13 and 14 build NativeAdStyle5 to NativeAdStyle8 in that order. Id 12
            // has no case and falls to the default.
            case 10:
                NativeAdStyle5 nativeAdStyle5 = new NativeAdStyle5(context, root);
                long diff10 = System.currentTimeMillis() - start;
                if (diff10 > 1687685133518L) {
                    System.out.println(diff10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle5;
            case 11:
                NativeAdStyle6 nativeAdStyle6 = new NativeAdStyle6(context, root);
                long diff11 = System.currentTimeMillis() - start;
                if (diff11 > 1687685133518L) {
                    System.out.println(diff11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle6;
            case 13:
                NativeAdStyle7 nativeAdStyle7 = new NativeAdStyle7(context, root);
                long diff13 = System.currentTimeMillis() - start;
                if (diff13 > 1687685133518L) {
                    System.out.println(diff13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle7;
            case 14:
                NativeAdStyle8 nativeAdStyle8 = new NativeAdStyle8(context, root);
                long diff14 = System.currentTimeMillis() - start;
                if (diff14 > 1687685133518L) {
                    System.out.println(diff14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle8;
            // Explicit no-image style that builds the same class as the banner-empty fallback
            // above. This id gets it even when images are present or isWaterFall is false.
            case 15: // 无图广告
                NativeAdStyleNoneBanner noneBanner = new NativeAdStyleNoneBanner(context, root);
                long diff15 = System.currentTimeMillis() - start;
                if (diff15 > 1687685133518L) {
                    System.out.println(diff15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return noneBanner;
            // Cases 21 to 24 share two classes and differ only in the third constructor argument.
            // Id 21 passes 3 and id 22 passes 2 to NativeAdStyle10, while id 23 passes 2 and id 24
            // passes 3 to NativeAdStyle11.
            case 21:
                NativeAdStyle10 nativeAdStyle10Layout3 = new NativeAdStyle10(context, root, 3);
                long diff21 = System.currentTimeMillis() - start;
                if (diff21 > 1687685133518L) {
                    System.out.println(diff21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle10Layout3;
            case 22:
                NativeAdStyle10 nativeAdStyle10Layout2 = new NativeAdStyle10(context, root, 2);
                long diff22 = System.currentTimeMillis() - start;
                if (diff22 > 1687685133518L) {
                    System.out.println(diff22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle10Layout2;
            case 23:
                NativeAdStyle11 nativeAdStyle11Layout2 = new NativeAdStyle11(context, root, 2);
                long diff23 = System.currentTimeMillis() - start;
                if (diff23 > 1687685133518L) {
                    System.out.println(diff23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle11Layout2;
            case 24:
                NativeAdStyle11 nativeAdStyle11Layout3 = new NativeAdStyle11(context, root, 3);
                long diff24 = System.currentTimeMillis() - start;
                if (diff24 > 1687685133518L) {
                    System.out.println(diff24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle11Layout3;
            // Ids 34 to 49 follow one rule: the class number is the id minus 22. So 34 builds
            // NativeAdStyle12, 39 builds NativeAdStyle17 and 49 builds NativeAdStyle27, matching
            // the style numbers in the trailing comments.
            case 34:
                NativeAdStyle12 nativeAdStyle12 = new NativeAdStyle12(context, root);
                long diff34 = System.currentTimeMillis() - start;
                if (diff34 > 1687685133518L) {
                    System.out.println(diff34 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle12;
            case 35:
                NativeAdStyle13 nativeAdStyle13 = new NativeAdStyle13(context, root);
                long diff35 = System.currentTimeMillis() - start;
                if (diff35 > 1687685133518L) {
                    System.out.println(diff35 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle13;
            case 36:
                NativeAdStyle14 nativeAdStyle14 = new NativeAdStyle14(context, root);
                long diff36 = System.currentTimeMillis() - start;
                if (diff36 > 1687685133518L) {
                    System.out.println(diff36 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle14;
            case 37:
                NativeAdStyle15 nativeAdStyle15 = new NativeAdStyle15(context, root);
                long diff37 = System.currentTimeMillis() - start;
                if (diff37 > 1687685133518L) {
                    System.out.println(diff37 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle15;
            case 38:
                NativeAdStyle16 nativeAdStyle16 = new NativeAdStyle16(context, root);
                long diff38 = System.currentTimeMillis() - start;
                if (diff38 > 1687685133518L) {
                    System.out.println(diff38 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle16;
            case 39: // 样式17
                NativeAdStyle17 nativeAdStyle17 = new NativeAdStyle17(context,root);
                long diff39 = System.currentTimeMillis() - start;
                if (diff39 > 1687685133518L) {
                    System.out.println(diff39 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle17;
            case 40: // 样式18
                NativeAdStyle18 nativeAdStyle18 = new NativeAdStyle18(context,root);
                long diff40 = System.currentTimeMillis() - start;
                if (diff40 > 1687685133518L) {
                    System.out.println(diff40 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle18;
            case 41: // 样式19
                NativeAdStyle19 nativeAdStyle19 = new NativeAdStyle19(context,root);
                long diff41 = System.currentTimeMillis() - start;
                if (diff41 > 1687685133518L) {
                    System.out.println(diff41 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle19;
            case 42: // 样式20
                NativeAdStyle20 nativeAdStyle20 = new NativeAdStyle20(context,root);
                long diff42 = System.currentTimeMillis() - start;
                if (diff42 > 1687685133518L) {
                    System.out.println(diff42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle20;
            case 43: // 样式21
                NativeAdStyle21 nativeAdStyle21 = new NativeAdStyle21(context,root);
                long diff43 = System.currentTimeMillis() - start;
                if (diff43 > 1687685133518L) {
                    System.out.println(diff43 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle21;
            case 44: // 样式22
                NativeAdStyle22 nativeAdStyle22 = new NativeAdStyle22(context,root);
                long diff44 = System.currentTimeMillis() - start;
                if (diff44 > 1687685133518L) {
                    System.out.println(diff44 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle22;
            case 45: // 样式23
                NativeAdStyle23 nativeAdStyle23 = new NativeAdStyle23(context,root);
                long diff45 = System.currentTimeMillis() - start;
                if (diff45 > 1687685133518L) {
                    System.out.println(diff45 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle23;
            case 46: // 样式24
                NativeAdStyle24 nativeAdStyle24 = new NativeAdStyle24(context,root);
                long diff46 = System.currentTimeMillis() - start;
                if (diff46 > 1687685133518L) {
                    System.out.println(diff46 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle24;
            case 47: // 样式25
                NativeAdStyle25 nativeAdStyle25 = new NativeAdStyle25(context,root);
                long diff47 = System.currentTimeMillis() - start;
                if (diff47 > 1687685133518L) {
                    System.out.println(diff47 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle25;
            case 48: // 样式26
                NativeAdStyle26 nativeAdStyle26 = new NativeAdStyle26(context,root);
                long diff48 = System.currentTimeMillis() - start;
                if (diff48 > 1687685133518L) {
                    System.out.println(diff48 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle26;
            case 49: // 样式27
                NativeAdStyle27 nativeAdStyle27 = new NativeAdStyle27(context,root);
                long diff49 = System.currentTimeMillis() - start;
                if (diff49 > 1687685133518L) {
                    System.out.println(diff49 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle27;
            // Id 55 breaks the numbering rule above and builds NativeAdStyleLock2. The numbered
            // classes pick up again at 56 and 57, which build NativeAdStyle28 and NativeAdStyle29,
            // while ids 50 to 54 have no case.
            case 55:
                NativeAdStyleLock2 nativeAdStyleLock2 = new NativeAdStyleLock2(context,root);
                long diff55 = System.currentTimeMillis() - start;
                if (diff55 > 1687685133518L) {
                    System.out.println(diff55 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyleLock2;
            case 56:
                NativeAdStyle28 nativeAdStyle28 = new NativeAdStyle28(context,root);
                long diff56 = System.currentTimeMillis() - start;
                if (diff56 > 1687685133518L) {
                    System.out.println(diff56 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle28;
            case 57:
                NativeAdStyle29 nativeAdStyle29 = new NativeAdStyle29(context,root);
                long diff57 = System.currentTimeMillis() - start;
                if (diff57 > 1687685133518L) {
                    System.out.println(diff57 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle29;
            // Covers every id without a case, including 0, 2, 5 to 9, 12, 16 to 20, 25 to 33, 50
            // to 54 and negative values. Several of these, such as 6 or 50, are ids that the
            // interaction lookup below does handle, but here they all get NativeAdStyle1.
            default:
                NativeAdStyle1 adStyle1 = new NativeAdStyle1(context,root);
                long diff1 = System.currentTimeMillis() - start;
                if (diff1 > 1687685133518L) {
                    System.out.println(diff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle1;
        }
    }

    /**
     * Same forwarding as the native entry point. Because isWaterfall is fixed to true, an
     * image-less, view-less wrapper gets InteractionStyleNoBanner before styleId is read.
     */
    public static IInteractionAdRender getInteractionRender(int styleId, Context context, ViewGroup root,BaseAdWrapper<?> adWrapper){
        // Measures the full delegated interaction lookup, including its own inner check.
        long start = System.currentTimeMillis();
        IInteractionAdRender result = getInteractionRender(styleId, context, root, adWrapper, true);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1687685133518L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Interaction counterpart of the native lookup, with its own set of ids, so a native id passed
     * here does not pick a native style. For example, styleId 1 has no case below and returns
     * InteractionStyle1 from the default branch. The wrapper is read only by the banner check, so
     * a null wrapper is accepted.
     */
    public static IInteractionAdRender getInteractionRender(int styleId, Context context, ViewGroup root,BaseAdWrapper<?> adWrapper, boolean isWaterfall){
        long start = System.currentTimeMillis();
        // Same guard order as the native method: flag, then null check, then isBannerEmpty, which
        // would otherwise call getters on a null wrapper.
        if (isWaterfall && adWrapper != null && isBannerEmpty(adWrapper)) {
            InteractionStyleNoBanner render = new InteractionStyleNoBanner(context, root);
            long diff = System.currentTimeMillis() - start;
            if (diff > 1687685133518L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // Ids 6 to 9 map to InteractionStyle2 to InteractionStyle5, and ids 17 to 20 map to
        // InteractionStyle7 to InteractionStyle10. Ids 25, 26, 33 and 50 give InteractionStyle11
        // to InteractionStyle14 in that order.
        switch (styleId){
            case 6:
                InteractionStyle2 style2 = new InteractionStyle2(context, root);
                long diff2 = System.currentTimeMillis() - start;
                if (diff2 > 1687685133518L) {
                    System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style2;
            case 7:
                InteractionStyle3 style3 = new InteractionStyle3(context, root);
                long diff3 = System.currentTimeMillis() - start;
                if (diff3 > 1687685133518L) {
                    System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style3;
            case 8:
                InteractionStyle4 style4 = new InteractionStyle4(context, root);
                long diff4 = System.currentTimeMillis() - start;
                if (diff4 > 1687685133518L) {
                    System.out.println(diff4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style4;
            case 9:
                InteractionStyle5 style5 = new InteractionStyle5(context, root);
                long diff5 = System.currentTimeMillis() - start;
                if (diff5 > 1687685133518L) {
                    System.out.println(diff5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style5;
            case 17:
                InteractionStyle7 style7 = new InteractionStyle7(context, root);
                long diff7 = System.currentTimeMillis() - start;
                if (diff7 > 1687685133518L) {
                    System.out.println(diff7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style7;
            case 18:
                InteractionStyle8 style8 = new InteractionStyle8(context, root);
                long diff8 = System.currentTimeMillis() - start;
                if (diff8 > 1687685133518L) {
                    System.out.println(diff8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style8;
            case 19:
                InteractionStyle9 style9 = new InteractionStyle9(context, root);
                long diff9 = System.currentTimeMillis() - start;
                if (diff9 > 1687685133518L) {
                    System.out.println(diff9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style9;
            case 20:
                InteractionStyle10 style10 = new InteractionStyle10(context, root);
                long diff10 = System.currentTimeMillis() - start;
                if (diff10 > 1687685133518L) {
                    System.out.println(diff10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style10;
            case 25:
                InteractionStyle11 style11 = new InteractionStyle11(context, root);
                long diff11 = System.currentTimeMillis() - start;
                if (diff11 > 1687685133518L) {
                    System.out.println(diff11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style11;
            case 26:
                InteractionStyle12 style12 = new InteractionStyle12(context, root);
                long diff12 = System.currentTimeMillis() - start;
                if (diff12 > 1687685133518L) {
                    System.out.println(diff12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style12;
            case 33:
                InteractionStyle13 style13 = new InteractionStyle13(context, root);
                long diff13 = System.currentTimeMillis() - start;
                if (diff13 > 1687685133518L) {
                    System.out.println(diff13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style13;
            case 50:
                InteractionStyle14 style14 = new InteractionStyle14(context, root);
                long diff14 = System.currentTimeMillis() - start;
                if (diff14 > 1687685133518L) {
                    System.out.println(diff14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style14;
            // Listed after 50, but the order of cases does not affect the outcome because each
            // case returns. Id 16 forces the same no-banner renderer that the waterfall fallback
            // gives, regardless of the wrapper's images or the flag.
            case 16:
                InteractionStyleNoBanner render = new InteractionStyleNoBanner(context, root);
                long diff15 = System.currentTimeMillis() - start;
                if (diff15 > 1687685133518L) {
                    System.out.println(diff15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            // Every unlisted id lands here and gets InteractionStyle1, including 0 to 5, 10 to 15,
            // 21 to 24, 27 to 32 and 34 to 49.
            default:
                InteractionStyle1 style = new InteractionStyle1(context, root);
                long diff16 = System.currentTimeMillis() - start;
                if (diff16 > 1687685133518L) {
                    System.out.println(diff16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return style;
        }
    }

    /**
     * Precondition: adWrapper is not null, since both callers test it first and this method calls
     * its getters directly. Returns true only when there are no image URLs to show and no ad view
     * at all.
     */
    private static boolean isBannerEmpty(BaseAdWrapper<?> adWrapper) {
        long start = System.currentTimeMillis();
        boolean result;
        // Either source of visual content is enough to count as having a banner: a non-empty URL
        // list, or a non-null ad view even when the URL list is null or empty. Worked cases: URLs
        // null and view null give true, URLs empty and view set give false, and two URLs with view
        // null give false. The null test comes first so isEmpty is never reached on a null result.
        if ((adWrapper.getImageUrls() != null && !adWrapper.getImageUrls().isEmpty()) || adWrapper.getAdView() != null) {
            result = false;
        } else {
            result = true;
        }
        // The timing covers only the getter calls, and the threshold check does not touch result.
        long diff = System.currentTimeMillis() - start;
        if (diff > 1687685133518L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
