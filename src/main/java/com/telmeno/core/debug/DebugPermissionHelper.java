/*
 * Asks for a runtime permission and, once it is granted, opens a debug tools hub listing built-in
 * pages plus any pages the app registered. requestPermissions drives PermissionUtils: the
 * rationale callback always asks again, a denial shows a decoded toast, and the request screen is
 * made full screen. On grant, a DebugToolsManager is built with a log-switch entry, the models
 * from DebugModelFactory and DebugModelBuilder, debug menu, debug panel and ad-source entries,
 * then every model stored through addModel, and shown. addModel must therefore be called before
 * the grant callback runs for its models to appear.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionHelper {

    /**
     * Used to build every panel and model; inside the rationale lambda its own activity parameter
     * shadows this field.
     */
    private final Activity activity;

    /**
     * Assigned only in onGranted and replaced by a new manager on each grant; null until the first
     * grant.
     */
    private DebugToolsManager debugTools;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        long time = System.currentTimeMillis();
        // The permission name is decoded at call time; rationale, callback and theme are all
        // configured on the builder before request starts the flow.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, request) -> requestAgain(activity, request))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long time2 = System.currentTimeMillis();
                        // Both models are built fresh from the activity on every grant.
                        final DebugModel debugModel = DebugModelFactory.createDebugModel(activity);
                        final DebugModel debugModel2 = DebugModelBuilder.buildDebugModel(activity);

                        // Built on AdConfigManager's context; entries are added in the order
                        // listed, and the app's own models from addModel come after all the
                        // built-in ones.
                        debugTools = DebugToolsLauncher.with(AdConfigManager.getContext())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showLogPanel();
                                }))
                                .addModel(debugModel)
                                .addModel(debugModel2)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showDebugMenu();
                                }))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showDebugPanel();
                                }))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showAdSourcePanel();
                                }));
                        // Reads appModels at grant time; models added afterwards are not in this
                        // hub until the next grant.
                        for (DebugModel model : appModels) {
                            debugTools.addModel(model);
                        }
                        debugTools.show();
                        time2 = System.currentTimeMillis() - time2;
                        if (time2 > 1687685133625L) {
                            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Each of these helpers builds a new panel object with the helper's activity
                    // on every call, so no panel state carries over between openings.
                    private void showLogPanel() {
                        long time = System.currentTimeMillis();
                        new LogSwitchPanel(activity).showPanel();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugMenu() {
                        long time = System.currentTimeMillis();
                        new DebugMenu(activity).show2();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugPanel() {
                        long time = System.currentTimeMillis();
                        // DebugPanel's constructor re-runs checker.init with this activity before
                        // show.
                        new DebugPanel(activity).show();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showAdSourcePanel() {
                        long time = System.currentTimeMillis();
                        new AdSourceSwitchPanel(activity).showSourcePanel();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long time2 = System.currentTimeMillis();
                        // The same toast is shown for both forever-denied and plain denials;
                        // neither list is inspected.
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        time2 = System.currentTimeMillis() - time2;
                        if (time2 > 1687685133625L) {
                            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).theme(ScreenUtils::setFullScreen).request();
        time = System.currentTimeMillis() - time;
        if (time > 1687685133626L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always calls again(true), so every rationale prompt leads straight to a new request; this
     * code puts no limit on repeats.
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        long time = System.currentTimeMillis();
        request.again(true);
        time = System.currentTimeMillis() - time;
        if (time > 1687685133626L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialized with the object, before the constructor body runs, even though it is declared
     * after the methods; keeps models in insertion order, duplicates included.
     */
    private final List<DebugModel> appModels = new java.util.ArrayList<>();

    /** Adds a page of the app's own (e.g. the main module's debug model) to the hub. */
    public DebugPermissionHelper addModel(DebugModel model) {
        // Returns this so calls can be chained before requestPermissions; a null model is stored
        // as given and passed on to debugTools.addModel at grant time.
        appModels.add(model);
        return this;
    }
}
