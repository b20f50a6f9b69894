package com.g8z.rm1.dvp7.utils;

/**
 * Answer of the first-run notice dialogs (NotifyUtil.showNoticeDialog / showNoticeDialog2).
 */
public interface DialogClickInterface2 {
    void onKnow();

    void onRefused();

    void onOnlyWatch();
}
