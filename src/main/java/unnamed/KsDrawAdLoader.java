/*
 * Loads one draw ad through the KsAdSDK load manager and adapts it to the shared IAdListener and
 * the bidding base class. loadAd passes loadKsAd to runIfSdkReady, and loadKsAd requests ads
 * asynchronously. A successful callback stores the first ad and an interaction listener, then
 * signals onAdLoaded. Errors and empty results call loadNext and record a failure stat. doShow
 * later adds the ad's view to the banner container from the worker params.
 * getAdvertisersInformation reads the ad's first AdInfo through reflection, so both depend on a
 * load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdLoader extends KsBiddingAdLoader {
    /**
     * Holds the first non-null ad from the latest successful load and stays null until then.
     * doShow and getAdvertisersInformation both read it.
     */
    private KsDrawAd drawAd;
    /**
     * Created together with drawAd in onDrawAdLoad. doShow attaches it to the ad again just before
     * the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    public KsDrawAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params,String adId){
        super(ctx,adSource,adPosItem,adListener,params,adId);
    }

    /**
     * Returns as soon as the request is handed to the load manager. The outcome arrives later
     * through exactly one of the two callbacks below, using the scene built by createSceneBuilder.
     */
    private void loadKsAd(){
        long startTime3a = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
           @Override
           public void onError(int i, String s) {
               long startTime7a = System.currentTimeMillis();
               LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + i + StringDecoder.decode(new byte[] { }, new byte[] { }) + s);
               // On an SDK error, loadNext hands the position to the next source before the
               // failure stat is recorded. The stat text is the error code and message joined
               // around a decoded separator.
               loadNext();
               loadFailStat( i + StringDecoder.decode(new byte[] { }, new byte[] { })+ s);
               long spendTime7b = System.currentTimeMillis() - startTime7a;
               if (spendTime7b > 1687685133291L) {System.out.println(spendTime7b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
           }

           @Override
           public void onDrawAdLoad(List<KsDrawAd> list) {
               long startTime17a = System.currentTimeMillis();
               LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
               // Only the first element is used. A null list, an empty list or a null first entry
               // falls to the else branch and is handled like an error.
               if (list != null && list.size() > 0 && list.get(0) != null) {
                   drawAd = list.get(0);
                   // The media extra info is applied before the listener is built and before
                   // onAdLoaded fires. This means the extras are already set when the caller
                   // learns the ad is ready.
                   applyPlacementExtras(drawAd.getMediaExtraInfo());
                   // The five video playback callbacks only log. Only the click and show events
                   // are forwarded to adListener.
                   interactionListener = new KsDrawAd.AdInteractionListener() {
                      @Override
                      public void onVideoPlayStart() {
                          long startTime5a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          long spendTime5b = System.currentTimeMillis() - startTime5a;
                          if (spendTime5b > 1687685133290L) {System.out.println(spendTime5b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onVideoPlayPause() {
                          long startTime6a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          long spendTime6b = System.currentTimeMillis() - startTime6a;
                          if (spendTime6b > 1687685133290L) {System.out.println(spendTime6b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onVideoPlayResume() {
                          long startTime7a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          long spendTime7b = System.currentTimeMillis() - startTime7a;
                          if (spendTime7b > 1687685133290L) {System.out.println(spendTime7b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onVideoPlayEnd() {
                          long startTime5a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          long spendTime5b = System.currentTimeMillis() - startTime5a;
                          if (spendTime5b > 1687685133290L) {System.out.println(spendTime5b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onVideoPlayError() {
                          long startTime5a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          long spendTime5b = System.currentTimeMillis() - startTime5a;
                          if (spendTime5b > 1687685133290L) {System.out.println(spendTime5b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onAdClicked() {
                          long startTime2a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          // adListener may be null, so every forward is guarded. A missing
                          // listener simply drops the event.
                          if (adListener!=null){
                              adListener.onAdClicked();
                          }
                          long spendTime2b = System.currentTimeMillis() - startTime2a;
                          if (spendTime2b > 1687685133290L) {System.out.println(spendTime2b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }

                      @Override
                      public void onAdShow() {
                          long startTime8a = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                          if (adListener!=null){
                              adListener.onAdShowed();
                          }
                          long spendTime8b = System.currentTimeMillis() - startTime8a;
                          if (spendTime8b > 1687685133290L) {System.out.println(spendTime8b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
                      }
                   };
                   // Attaching the listener before onAdLoaded ensures that clicks or shows from
                   // this ad are reported even if doShow never re-attaches it.
                   drawAd.setAdInteractionListener(interactionListener);
                   // onAdLoaded is signalled only after drawAd and interactionListener are both
                   // set. A caller reacting to it can therefore call doShow at once.
                   if (adListener !=null){
                       adListener.onAdLoaded();
                   }
               } else {
                   // An unusable result is treated like an SDK error. The next source is tried and
                   // a failure stat is recorded with a fixed decoded reason, because there is no
                   // error code here.
                   loadNext();
                   loadFailStat(StringDecoder.decode(new byte[] { }, new byte[] { }));
               }
               long spendTime17b = System.currentTimeMillis() - startTime17a;
               if (spendTime17b > 1687685133291L) {System.out.println(spendTime17b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
           }
       });
        long spendTime3b = System.currentTimeMillis() - startTime3a;
        if (spendTime3b > 1687685133291L) {System.out.println(spendTime3b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
    }

    @Override
    protected void loadAd(){
        long startTime3a = System.currentTimeMillis();
        // loadKsAd is not called directly. It is passed as a callback to runIfSdkReady, which
        // decides when it runs.
        runIfSdkReady(() -> {
            loadKsAd();
        });
        long spendTime3b = System.currentTimeMillis() - startTime3a;
        if (spendTime3b > 1687685133291L) {System.out.println(spendTime3b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime2a = System.currentTimeMillis();
        long spendTime2b = System.currentTimeMillis() - startTime2a;
        if (spendTime2b > 1687685133291L) {System.out.println(spendTime2b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime4a = System.currentTimeMillis();
        if (drawAd== null){
        } else {
            if (activity != null){
                // The parent check stops the same view from being added a second time. Android's
                // ViewGroup.addView throws IllegalStateException for a child that already has a
                // parent, so a repeated doShow after a successful one is a no-op.
                if (drawAd.getDrawView(activity).getParent() == null){
                    if (params!= null && params.getBannerContainer()!=null){
                        // The listener is set again right before the view enters the container, so
                        // show and click events go to interactionListener at display time.
                        drawAd.setAdInteractionListener(interactionListener);
                        params.getBannerContainer().addView(drawAd.getDrawView(activity));
                    }
                }
            }
        }
        long spendTime4b = System.currentTimeMillis() - startTime4a;
        if (spendTime4b > 1687685133291L) {System.out.println(spendTime4b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime2a = System.currentTimeMillis();
        // Looks up a declared field named by a decoded string on the ad's runtime class. If the
        // class has no such field, getDeclaredField throws NoSuchFieldException.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] { }, new byte[] { }));
        // The field is not accessible by default, so setAccessible is needed before field.get can
        // read it.
        field.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) field.get(drawAd);
        AdInfo info = null;
        // Returns null when the template is missing or its adInfoList is empty. Otherwise it
        // returns only the first AdInfo, ignoring any further entries.
        if (mAdTemplate != null && mAdTemplate.adInfoList.size() > 0){
            info = mAdTemplate.adInfoList.get(0);
        }
        long spendTime2b = System.currentTimeMillis() - startTime2a;
        if (spendTime2b > 1687685133291L) {System.out.println(spendTime2b + StringDecoder.decode(new byte[] { }, new byte[] { }));}
        return info;
    }
}
