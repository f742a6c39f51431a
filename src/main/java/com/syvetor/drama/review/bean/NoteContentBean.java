/*
 * Holds one collected passage (its text, source url and timestamps) as a mutable bean. It also
 * supplies the random non-zero ids that both it and NoteBean start with.
 */
package com.syvetor.drama.review.bean;

import java.util.UUID;

/**
 * One text passage collected into a note, with the page it came from.
 */
public class NoteContentBean {

    private int id = newId();
    private String content;
    private String url;
    private long createTime;
    private long updateTime;

    /**
     * Hashes a random UUID down to an int, so ids are random and two can collide. A hash of 0
     * becomes 1, so a fresh id is never zero. The method is package-private so that NoteBean can
     * share it.
     */
    static int newId() {
        int id = UUID.randomUUID().hashCode();
        return id == 0 ? 1 : id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
