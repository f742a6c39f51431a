/*
 * Contract for a view that fills itself from one wrapped ad's data.
 */
package com.telmeno.core.adcore.ad.view;

import unnamed.BaseAdWrapper;

/**
 * Something that shows one ad's data.
 */
public interface AdRender {
    void setNativeDate(BaseAdWrapper<?> adData);
}
