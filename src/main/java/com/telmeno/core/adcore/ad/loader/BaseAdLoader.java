/*
 * Adds to the common AdLoader what the bidding loaders need. The constructor copies the bid url,
 * the report url and the load sequence out of the position config item once. The bidding result
 * hook keeps the last server-to-server price, then passes the result on unchanged. Subclasses read
 * these protected fields later, and nothing here refreshes them if the config item changes after
 * construction.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Base of the loaders that report their bid to tracking urls (GDT): the bid and report urls of the config item,
 * the loader's index in the request and the price of the last server-to-server bid.
 */
public abstract class BaseAdLoader extends AdLoader {
    /**
     * Copied from the config item at construction; stays null when the item was null, as does
     * reportUrl.
     */
    protected String bidUrl;
    protected String reportUrl;
    /**
     * The item's load sequence; 0 when the item was null.
     */
    protected int requestIndex;
    /** The eCPM (yuan) of the last server-to-server bid. */
    protected Double cachedEcpmPrice;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // super still receives a null item; only the copying is skipped.
        if (positionConfigItem != null) {
            bidUrl = positionConfigItem.getBidUrl();
            reportUrl = positionConfigItem.getReportUrl();
            requestIndex = positionConfigItem.getLoadSeq();
        }
    }

    @Override
    protected void handleBiddingResult(String adm, Double price, String winUrls, String lossUrls) {
        // Stored before the superclass runs, so whatever its handling reaches already sees this
        // price; a null price overwrites an older one.
        cachedEcpmPrice = price;
        super.handleBiddingResult(adm, price, winUrls, lossUrls);
    }
}
