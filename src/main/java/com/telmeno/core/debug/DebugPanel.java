/*
 * Builds a four-entry debug page from the checker's data and opens it in the debug tools hub. The
 * constructor hands the activity to the DebugChecker obtained through getInstance. show then
 * creates four items through DebugModelItemCopyFac, each backed by an ISettingCopy whose showTitle
 * gives a decoded title and whose defaultValue builds the item's text. The first item lists every
 * check item, the second shows StandardInfo.getInfo(), and the third and fourth split the result
 * items by whether code equals the Integer.MIN_VALUE sentinel. The items are appended in that
 * order to one DebugModel, which is added to DebugToolsLauncher and shown.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

/**
 * Package-private, so only code in this package can open the panel; DebugPermissionHelper does so
 * from one of its hub entries.
 */
class DebugPanel {

    /**
     * All text the items show is read from this object inside their defaultValue callbacks, not
     * while show runs, so it reflects the checker's state at the time those callbacks are invoked.
     */
    private final DebugChecker checker = DebugChecker.getInstance();

    public DebugPanel(Activity activity) {
        // init runs for every new panel with the given activity, so it always precedes any read
        // the callbacks below make from the checker.
        checker.init(activity);
    }


    void show() {
        // Times the whole build-and-show sequence; each anonymous class below declares its own
        // time local that shadows this one.
        long time = System.currentTimeMillis();
        final DebugModelItem item = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    // Joins all check items one per line: each entry is prefixed with a newline
                    // and, when it has a label, written as label, decoded separator, value. trim
                    // then drops the leading newline, so items (A,1) and (empty label,2) give "A"
                    // + separator + "1\n2", and an empty list gives an empty string. trim also
                    // cuts whitespace at the start of the first entry and at the end of the last.
                    @Override
                    public String defaultValue() {
                        long time = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckItem item : checker.getCheckItems()) {
                            if (TextUtils.isEmpty(item.label)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.label).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                            }
                        }
                        final String s = builder.toString().trim();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    // The title is decoded again on every call; nothing is cached between calls.
                    @Override
                    public String showTitle() {
                        long time = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });

        final DebugModelItem item1 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    // Hands back exactly what StandardInfo.getInfo returns at call time, null
                    // included, with no formatting of its own.
                    @Override
                    public String defaultValue() {
                        long time = System.currentTimeMillis();
                        String value = StandardInfo.getInfo();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public String showTitle() {
                        long time = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                });
        final DebugModelItem item2 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    // Same formatting as the first item, but over getResultItems; this filter and
                    // the next one are exact complements, so together the two items cover every
                    // result item exactly once.
                    @Override
                    public String defaultValue() {
                        long time = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // only entries without a code
                        for (CheckItem item : checker.getResultItems()) {
                            if (item.code != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.label)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.label).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                            }
                        }
                        final String s = builder.toString().trim();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String showTitle() {
                        long time = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133624L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                });
        final DebugModelItem item3 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    // Keeps result items with any real code, so an entry with code 0, or a
                    // negative code other than Integer.MIN_VALUE, lands here rather than in the
                    // previous item.
                    @Override
                    public String defaultValue() {
                        long time = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // only entries that carry a code
                        for (CheckItem item : checker.getResultItems()) {
                            if (item.code == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.label)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.label).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.value);
                            }
                        }
                        final String s = builder.toString().trim();
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String showTitle() {
                        long time = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1687685133625L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                });

        // The append order fixes the order of the items within the model: all checks, standard
        // info, uncoded results, coded results.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3);

        // Uses the application context from Utils.getApp, not the constructor's activity; the
        // activity is only passed to checker.init.
        DebugToolsLauncher.with(Utils.getApp())
                .addModel(debugModel)
                .show();
        time = System.currentTimeMillis() - time;
        if (time > 1687685133625L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
