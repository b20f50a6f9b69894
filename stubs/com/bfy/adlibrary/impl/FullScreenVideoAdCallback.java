// Stand-in for the vendor ad SDK's full-screen video callback (com.bfy.adlibrary.impl.FullScreenVideoAdCallback).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {

    void OnClose();

    void onRewardSuccessShow();

    void error(boolean isSuccess, String msg, int type);
}
