package com.g8z.rm1.dvp7.bean;

/**
 * One picture address of the "more apps" pager.
 */
public class ProBean2 {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
