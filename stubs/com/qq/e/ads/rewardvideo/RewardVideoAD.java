// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD (an ad network's rewarded-video type): the
// app only declares a field of this type, so it is an empty class.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
