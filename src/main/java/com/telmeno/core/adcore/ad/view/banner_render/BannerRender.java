/*
 * Contract for placing one ad's media into a banner area. Each implementation chooses its own
 * target views.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseAdWrapper;

/**
 * Puts the media (image, video or the network's own view) of one ad into a style's banner area.
 */
public interface BannerRender {
    void render(BaseAdWrapper<?> adData);
}
