/*
 * Holds a note's title, timestamps and passage list behind plain getters and setters. The id
 * initializer reuses NoteContentBean.newId, so notes and passages draw their ids from the same
 * random pool.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/**
 * A named note: the passages collected into it. Stored as JSON by unnamed.NoteStore; a new note gets a
 * fresh non-zero id, a stored one keeps its own.
 */
public class NoteBean {

    /**
     * Runs for every construction, so even an instance whose id is replaced right away by setId
     * draws a random id first.
     */
    private int id = NoteContentBean.newId();
    private String title;
    private long createTime;
    /**
     * NoteNavBar.finish copies the appended passage's updateTime into this field; nothing in this
     * class sets it.
     */
    private long updateTime;
    /**
     * May be null. NoteNavBar treats null as an empty list and, on Done, replaces the list with a
     * new one that has the passage appended.
     */
    private List<NoteContentBean> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
