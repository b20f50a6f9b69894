package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A milestone card of the home list, persisted by LitePal. type is the card colour (0 yellow,
 * 1 blue, 2 green, other pink), src the picture, delete the list's delete mode.
 */
public class CardItem extends LitePalSupport {
    private String title;
    private int src;
    private int type;
    private String time;
    private boolean delete;

    public CardItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
