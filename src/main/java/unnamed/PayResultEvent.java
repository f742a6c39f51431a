/*
 * Mutable public fields with no constructor; code stays 0 and message null until set.
 */
package unnamed;

/**
 * EventBus event: the result of a WeChat payment (code and message as WxPayHelper.parseResponse gives them).
 */
public class PayResultEvent {
    public int code;
    public String message;
}
