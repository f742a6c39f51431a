/*
 * Implements AdController with no behaviour. getCurrentAdId returns an empty string, and every
 * other method only measures its own empty body, printing the cost above a fixed threshold. The
 * class is not final, so a subclass can override just the callbacks it needs while the rest stay
 * no-ops.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public class DefaultAdCallback implements AdController {

    @Override
    public String getCurrentAdId() {
        long startTime = System.currentTimeMillis();
        String result = "";
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing, so any show request sent to this default is dropped.
     */
    @Override
    public void show() {
        long startTime = System.currentTimeMillis();
        //Empty
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The id is discarded, so getCurrentAdId keeps returning an empty string after this call.
     */
    @Override
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        //Empty
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is held by this class, so closing has nothing to release.
     */
    @Override
    public void close() {
        long startTime = System.currentTimeMillis();
        //Empty
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad type is ignored and no load is started, so no ad becomes available through this
     * callback.
     */
    @Override
    public void loadAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored like loadAd, so showing through this default has no visible effect.
     */
    @Override
    public void showAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored, and no state changes.
     */
    @Override
    public void closeAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both arguments are ignored and neither is stored.
     */
    @Override
    public void loadAdWithId(ContentAdType contentAdType, String adId) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
