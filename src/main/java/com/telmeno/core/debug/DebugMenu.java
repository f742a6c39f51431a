/*
 * Builds a debug-tools page for manually testing ads, with three editable entries and one copy
 * entry. Each editable entry takes the value the user types and opens a splash test screen, opens
 * a feed test dialog screen, or loads an ad through an AdWorker and shows it once it loads. The
 * copy entry shows the current worker's ad info. The ad entry stores its worker in a shared field
 * that the copy entry reads, and the ad callbacks call the copy entry's update listener so the
 * shown value is refreshed. Construct the menu first, then call show2 to register the page with
 * DebugToolsLauncher and display it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;
import unnamed.LogUtils2;

class DebugMenu {

    /**
     * Null until the first ad test is submitted, and replaced by a new worker on every later
     * submit. The copy entry reads it to decide what to show, so it always reflects the most
     * recent request.
     */
    private AdWorker adWorker;

    /**
     * Used as the toast context in the ad callbacks and as the launch context for the feed dialog
     * screen. The splash entry uses the context passed to its callback instead.
     */
    private Activity activity;

    /**
     * Each editable entry receives the user's typed text as the record argument of onChangeValue
     * and passes it on unchanged.
     */
    private DebugModelItem splashTestItem;

    private DebugModelItem adTestItem;

    private DebugModelItem feedTestItem;

    /**
     * Final and assigned last in the constructor. The ad callbacks read it only when they run,
     * which is after an ad test has been submitted on a built menu. The factory result is cast so
     * getUpdateListener is reachable.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;

    /**
     * Only builds the four entries and registers nothing. Nothing appears on screen until show2 is
     * called.
     */
    DebugMenu(Activity activity) {
        this.activity = activity;
        // The splash entry reports success from onChangeValue only when SplashTestActivity.start
        // returns without throwing. Any exception is printed and turned into false instead of
        // being rethrown.
        splashTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public boolean onChangeValue(Context context, String record) {

                long diff_start_time=System.currentTimeMillis();
                try {
                    // Passes the callback's context and the typed record straight through.
                    SplashTestActivity.start(context, record);
                } catch (Exception e) {
                    e.printStackTrace();

                    long diff_end_time=System.currentTimeMillis();
                    long diff_time=diff_end_time-diff_start_time;
                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // False tells the edit entry that the value could not be applied.
                    return false;
                }

                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            }

            @Override
            public String defaultValue() {
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }

            @Override
            public String showTitle() {
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }
        });

        // The ad entry starts an ad load and leaves the showing and error reporting to the
        // listener callbacks.
        adTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public boolean onChangeValue(Context context, final String record) {

                long diff_start_time=System.currentTimeMillis();
                try {

                    // The typed record becomes the SceneAdRequest, and the third constructor
                    // argument is passed as null. Assigning the field before load lets the
                    // callbacks and the copy entry reach this worker.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(record), null,
                            new AdListenerAdapter() {
                                @Override
                                public void onAdLoaded() {
                                    long diff_start_time=System.currentTimeMillis();
                                    super.onAdLoaded();
                                    adWorker.show(ActivityUtils.getTopActivity());
                                    copyItem.getUpdateListener().update();

                                    long diff_end_time=System.currentTimeMillis();
                                    long diff_time=diff_end_time-diff_start_time;
                                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }

                                @Override
                                public void onAdFailed(String msg) {
                                    long diff_start_time=System.currentTimeMillis();
                                    super.onAdFailed(msg);
                                    Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg, Toast.LENGTH_SHORT).show();
                                    copyItem.getUpdateListener().update();

                                    long diff_end_time=System.currentTimeMillis();
                                    long diff_time=diff_end_time-diff_start_time;
                                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }

                                @Override
                                public void onAdShowFailed() {
                                    long diff_start_time=System.currentTimeMillis();
                                    super.onAdShowFailed();
                                    Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                                    long diff_end_time=System.currentTimeMillis();
                                    long diff_time=diff_end_time-diff_start_time;
                                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }

                                @Override
                                public void onStimulateFail(ErrorInfo errorInfo) {
                                    long diff_start_time=System.currentTimeMillis();
                                    super.onStimulateFail(errorInfo);
                                    LogUtils2.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
                                    Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT).show();

                                    long diff_end_time=System.currentTimeMillis();
                                    long diff_time=diff_end_time-diff_start_time;
                                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                }
                            });
                    // Loading runs through the listener, so true is returned as soon as load has
                    // been started. True means the request was issued, not that an ad arrived.
                    adWorker.load();


                } catch (Exception e) {
                    e.printStackTrace();

                    long diff_end_time=System.currentTimeMillis();
                    long diff_time=diff_end_time-diff_start_time;
                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // False is returned only when constructing the worker or starting the load
                    // throws. Later failures arrive through onAdFailed, onAdShowFailed or
                    // onStimulateFail.
                    return false;
                }

                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            }

            @Override
            public String defaultValue() {
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }

            @Override
            public String showTitle() {
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }
        });

        // Same shape as the splash entry, but the feed screen is started from the stored activity
        // rather than the callback's context.
        feedTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public boolean onChangeValue(Context context, String record) {

                long diff_start_time=System.currentTimeMillis();
                try {

                    // The typed record is forwarded unchanged as the dialog's input.
                    FeedTestDialogActivity.start(activity, record);
                } catch (Exception e) {
                    e.printStackTrace();

                    long diff_end_time=System.currentTimeMillis();
                    long diff_time=diff_end_time-diff_start_time;
                    if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // Any exception from starting the screen is printed and reported as false.
                    return false;
                }

                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            }

            @Override
            public String defaultValue() {
                // Returns decoded fixed text as the initial value of the edit field.
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }

            @Override
            public String showTitle() {
                long diff_start_time=System.currentTimeMillis();
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133623L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }
        });

        // The copy entry's value is derived from the shared adWorker field on each defaultValue
        // call, so it changes once an ad test has created a worker and an update has been
        // triggered.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long diff_start_time=System.currentTimeMillis();
                // Before any ad test the field is null, and an empty string is returned instead of
                // calling into a worker.
                if (adWorker != null) {
                    // The value is whatever the latest worker's getAdInfo returns at the moment of
                    // the call.
                    String docUrl=adWorker.getAdInfo();

                    long diff_end_time=System.currentTimeMillis();
                    long diff_time=diff_end_time-diff_start_time;
                    if (diff_time>1687685133624L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return docUrl;
                }
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133624L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return "";
            }

            @Override
            public String showTitle() {
                long diff_start_time=System.currentTimeMillis();
                // Title text from StringDecoder.decode, independent of the worker.
                String ok=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long diff_end_time=System.currentTimeMillis();
                long diff_time=diff_end_time-diff_start_time;
                if (diff_time>1687685133624L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ok;
            }
        });
    }


    /**
     * Builds a new DebugModel on every call from the application context and a decoded page title.
     * The four existing entry objects are appended in the order splash, feed, ad, copy. The model
     * is added to the launcher and the launcher is shown.
     */
    public void show2() {
        long diff_start_time=System.currentTimeMillis();

        // Uses Utils.getApp() rather than the stored activity, so registering the page does not
        // depend on which activity created this menu.
        DebugToolsLauncher.with(Utils.getApp()).addModel(
                DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashTestItem)
                        .appendItem(feedTestItem)
                        .appendItem(adTestItem)
                        .appendItem(copyItem)).show();

        long diff_end_time=System.currentTimeMillis();
        long diff_time=diff_end_time-diff_start_time;
        if (diff_time>1687685133624L){System.out.println(diff_time+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
