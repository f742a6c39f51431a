/*
 * Plain public fields with no checks, so any of them may be null.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * Parameters of a content launch request (JSON), handed to ContentActivity as intent extras.
 */
public class ContentParams {
    public String contentId;
    public String source;
    public String title;
    public String extra;
}
