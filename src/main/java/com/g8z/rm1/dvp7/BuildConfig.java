package com.g8z.rm1.dvp7;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zp8xq.ko2a4.xs3oc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.11601.5";
  public static final String appid = "YOUR_APP_ID";
  public static final String secretkey = "YOUR_SECRET_KEY";
  public static final String app_icon = "@mipmap/ic_launcher";
  public static final String app_round_icon = "@mipmap/ic_launcher_round";
  public static final String[] relyVersion = new String[] {      "    implementation fileTree(include: ['*.jar','*.aar'], dir: 'libs')",
      "    implementation 'androidx.appcompat:appcompat:1.1.0'",
      "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
      "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
      "    implementation 'org.litepal.android:core:2.0.0'",
      "    implementation 'androidx.multidex:multidex:2.0.1'",
      "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.1'",
      "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.8'",
      "    implementation 'com.bafenyi.bafenyiadlib:Android_BafenyiAd_cn:3.4.2'",
      "    implementation 'com.jakewharton:butterknife:10.1.0'",
      "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
      "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
      "    implementation 'com.yarolegovich:discrete-scrollview:1.4.9'",
      "//    implementation 'com.github.bumptech.glide:glide:3.7.0'",
      "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
      "    implementation 'com.github.huburt-Hu:NewbieGuide:v2.4.0'",
      "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
      "    implementation 'skin.support:skin-support:3.1.1'",
      "    implementation 'skin.support:skin-support-design:3.1.1'",
      "    implementation 'skin.support:skin-support-cardview:3.1.1'",
      "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.18'",
      "    implementation 'com.github.androidquery:androidquery:0.26.9'",
      "    implementation 'mobi.oneway.common:core:1.0.6'",
      "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
      "    implementation 'com.googlecode.mp4parser:isoparser:1.1.21'",
      "    implementation 'org.jcodec:jcodec-android:0.1.9'",
      "    implementation 'com.github.xiaoyifan6:videocreator:1.0.1'",
      "    implementation 'com.github.yangjie10930:EpMedia:v0.9.2'",
      "    implementation 'com.ms:Banner-androidx:2.3.17'",
      "    implementation 'com.squareup.picasso:picasso:2.5.2'",
      "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
      "    implementation 'com.github.bumptech.glide:glide:4.9.0'",
      "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
      "    implementation 'com.ifadai:particlesmasher:1.0.1'",
      "    implementation 'com.aliyun.dpa:oss-android-sdk:+'",
      "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
      "        if (line.contains('implementation')) {"};
}
