// Stand-in for the vendor ad SDK's rewarded-video callback (com.bfy.adlibrary.impl.RewardVideoAdCallBack).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onCloseRewardVideo(boolean isReward);

    void onErrorRewardVideo(boolean isError, String errorMessage, int errorCode, boolean isTimeOut);

    void onGetReward(boolean isReward, int type, String rewardName, int rewardCount, String orderId);

    void onShowRewardVideo(boolean isShow);
}
