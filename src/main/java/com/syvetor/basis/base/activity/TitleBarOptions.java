/*
 * Holds what BaseTitleBarActivity should show in its title bar; at present only the title is set.
 */
package com.syvetor.basis.base.activity;

/** What the title bar of a {@link BaseTitleBarActivity} shows; null from titleBarOptions() means no title bar. */
public class TitleBarOptions {
    private CharSequence title;

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TitleBarOptions setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
}
