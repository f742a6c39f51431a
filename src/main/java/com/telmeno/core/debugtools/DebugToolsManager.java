/*
 * addModel chains pages into this instance's list, and show() renders them with AlertDialogs on an
 * activity. The list is read again when a title is tapped, so its order decides which page each
 * index opens. Every dialog builds its rows' views anew through createView.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug hub: holds the pages ({@link DebugModel}) and shows them as plain dialogs on the top activity.
 * One page is shown directly; several are listed by title, a tap opens the page (or runs its action).
 */
public class DebugToolsManager {

    private static final String TAG = "DebugTools";

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    /**
     * Package-private: callers get an instance through DebugToolsLauncher.with.
     */
    DebugToolsManager(Context context) {
        this.context = context;
    }

    public DebugToolsManager addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        // A non-activity context falls back to the top activity from ActivityUtils, since the
        // dialogs need an activity window.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the debug pages on");
            return;
        }
        // With no pages at all, the title list below opens empty.
        if (models.size() == 1) {
            showModel(activity, models.get(0));
            return;
        }
        CharSequence[] titles = new CharSequence[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        // which is the tapped index; it is valid for models because titles was built in the same
        // order.
        new AlertDialog.Builder(activity)
                .setItems(titles, (dialog, which) -> showModel(activity, models.get(which)))
                .show();
    }

    private static void showModel(Activity activity, DebugModel model) {
        // A page with an action runs it and shows no dialog; its items are ignored.
        if (model.getAction() != null) {
            model.getAction().run();
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModelItem item : model.getItems()) {
            list.addView(item.createView(activity));
        }
        // The ScrollView lets pages taller than the screen scroll.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setView(scrollView)
                .show();
    }
}
