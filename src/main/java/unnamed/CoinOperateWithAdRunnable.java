/*
 * Packages one coin operation tied to an ad so it can run later as a Runnable. The constructor
 * captures every argument in final fields. run passes them unchanged, in the same order, to
 * CoinRepository.requestOperateCoinWithAd, so each call of run on one instance repeats the
 * identical request.
 */
package unnamed;

import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

public final class CoinOperateWithAdRunnable implements Runnable {
    public final CoinRepository repository;

    public final String userId;

    public final int coinType;

    /**
     * Boxed Double, so it may be null; it is handed to the repository as is.
     */
    public final Double amount;

    public final String remark;

    public final double adValue;

    public final String adCode;

    public final String adSource;

    public final String adPosition;

    public final String adTag;

    public final CallBackErrorListener errorListener;

    public final CallBackListener listener;

    public CoinOperateWithAdRunnable(CoinRepository repository, String userId, int coinType, Double amount, String remark, double adValue, String adCode, String adSource, String adPosition, String adTag, CallBackErrorListener errorListener, CallBackListener listener) {
        this.repository = repository;
        this.userId = userId;
        this.coinType = coinType;
        this.amount = amount;
        this.remark = remark;
        this.adValue = adValue;
        this.adCode = adCode;
        this.adSource = adSource;
        this.adPosition = adPosition;
        this.adTag = adTag;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Outcomes reach the caller only through errorListener and listener, because run itself
        // returns nothing.
        this.repository.requestOperateCoinWithAd(this.userId, this.coinType, this.amount, this.remark, this.adValue, this.adCode, this.adSource, this.adPosition, this.adTag, this.errorListener, this.listener);
    }
}
