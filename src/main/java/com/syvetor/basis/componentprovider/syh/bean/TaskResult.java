/*
 * Mutable result: a false flag and a null value until set. The value is kept as a String, not a
 * number.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The result of an ad task: whether it succeeded and the value (eCPM) of the ad. */
public class TaskResult {
    private boolean result;
    private String value;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
