/*
 * Adds a source string to TaskResult's success flag and value; the source stays null until set.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** What is known of a loaded ad: its result and value (eCPM), and its source. */
public class AdInfo extends TaskResult {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
