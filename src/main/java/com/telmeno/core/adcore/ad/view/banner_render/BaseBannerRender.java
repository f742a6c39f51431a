/*
 * Abstract base that adds nothing to the interface. Subclasses implement render themselves.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

/**
 * Base of the banner renders a style defines for itself.
 */
public abstract class BaseBannerRender implements BannerRender {
    public BaseBannerRender() {
    }
}
