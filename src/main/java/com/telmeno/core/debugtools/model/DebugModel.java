/*
 * Built through two factories. Without an action, the page renders its rows; with one,
 * DebugToolsManager runs the action and the rows are never shown.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the debug hub: a title and its rows, or a title and an action run when the page is chosen.
 */
public class DebugModel {

    private final Context context;
    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable action) {
        this.context = context;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        // A null action marks a page of rows.
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(context, title, action);
    }

    public DebugModel appendItem(DebugModelItem item) {
        // Null rows are dropped, and this is returned for chaining, e.g.
        // appendItem(a).appendItem(b).
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getAction() {
        return action;
    }

    public List<DebugModelItem> getItems() {
        // Returns the live list, so rows added later appear the next time the page is shown.
        return items;
    }
}
