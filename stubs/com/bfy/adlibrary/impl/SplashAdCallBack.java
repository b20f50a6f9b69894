// Stand-in for the vendor ad SDK's splash callback (com.bfy.adlibrary.impl.SplashAdCallBack).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {

    void OnError(boolean isException, String errorCode, int eCPM);

    void skipNextPager();

    void OnShow(boolean isSpecialChannel);

    void OnClick();
}
