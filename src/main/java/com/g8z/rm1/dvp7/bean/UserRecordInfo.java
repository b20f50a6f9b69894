package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One recorded milestone, persisted by LitePal. timeNum is the record's moment in millis and
 * orders the memories list; photoShareType is the picture template chosen for it.
 */
public class UserRecordInfo extends LitePalSupport {
    private String title;
    private String remake;
    private String photoAddress;
    private String remakeAddress;
    private String time;
    private long timeNum;
    private int photoShareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public void setRemakeAddress(String remakeAddress) {
        this.remakeAddress = remakeAddress;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }

    public void setPhotoShareType(int photoShareType) {
        this.photoShareType = photoShareType;
    }
}
