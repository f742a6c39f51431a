/*
 * Both lists are public and stay null when a reply leaves them out.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * Server reply of the "guess you like" / "all watch" request: two lists of CSJ drama ids.
 */
public class DramaIdLists {

    public List<String> primaryIds;

    public List<String> secondaryIds;
}
