package com.g8z.rm1.dvp7.bean;

/**
 * One picture (a drawable id) of the pro privileges pager.
 */
public class ProBean {
    private int src;

    public ProBean() {
    }

    public ProBean(int src) {
        this.src = src;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
