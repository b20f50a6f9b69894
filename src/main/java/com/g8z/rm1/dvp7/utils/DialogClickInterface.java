package com.g8z.rm1.dvp7.utils;

/**
 * Answer of the permission explanation dialog (NotifyUtil.setHomePermission).
 */
public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
