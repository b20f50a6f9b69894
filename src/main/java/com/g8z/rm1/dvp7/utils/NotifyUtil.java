/*
 * Builds the agreement and permission prompts by chaining calls on g with the dialog_tips,
 * dialog_tips_two and dialog_splash_permission layouts. Each button handler reports to a
 * DialogClickInterface2 or DialogClickInterface callback. Declining the first agreement prompt
 * passes the same callback to showNoticeDialog2, which then reports onKnow, onRefused or
 * onOnlyWatch. The agreement text embeds two links made by setClickableSpan. Each link's
 * SpannableClickable opens the user agreement or privacy page through BFYMethod when its context
 * is HomeActivity or SplashActivity. setHomePermission picks its explanation text from
 * permissionType and the current camera and storage grants.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;

import n.a.a.g;
import n.a.a.i_2;

public class NotifyUtil {

  /**
   * 用户协议与隐私政策提示弹窗，点击不同意时弹出二次确认弹窗
   */
  public static void showNoticeDialog(Context mContext, DialogClickInterface2 dialogClickInterface) {
    // The bind callback builds tvContent's text, reaching the TextView through _dialog.c. The
    // decline handler passes dialogClickInterface on unchanged, so the second prompt's choices
    // reach the same caller.
    g.a(mContext)
        .b(R.layout.dialog_tips)
        .d(Gravity.BOTTOM)
        .a(ContextCompat.getColor(mContext, R.color.white30))
        .b(false)
        .a(false)
        .a(R.id.btn_know, new i_2.o_2() {
          @Override
          public void onClick(g _dialog, View _view) {
            _dialog.a();
            dialogClickInterface.onKnow();
          }
        })
        .a(R.id.btn_not_know, new i_2.o_2() {
          @Override
          public void onClick(g _dialog, View _view) {
            _dialog.a();
            showNoticeDialog2(mContext, dialogClickInterface);
          }
        })
        .a(new i_2.n_2() {
          @Override
          public void bind(g _dialog) {
            String appName = AppUtils.getAppName();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("感谢您使用");
            spannableStringBuilder.append(appName);
            spannableStringBuilder.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
            // Tag 1 makes this link open the user agreement. Tag 2, like any value other than 1,
            // opens the privacy policy.
            spannableStringBuilder.append(setClickableSpan(mContext, "《用户协议》", 1));
            spannableStringBuilder.append("和");
            spannableStringBuilder.append(setClickableSpan(mContext, "《隐私政策》", 2));
            spannableStringBuilder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

            TextView contentText = _dialog.c(R.id.tvContent);
            // 不加,  点击不响应事件
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops the tapped link from being painted with the default
            // selection color.
            contentText.setHighlightColor(Color.TRANSPARENT);
            contentText.setText(spannableStringBuilder);

            // The three tip rows are hidden when the app's isApplyInitPermission flag is false.
            // When it is true they keep the visibility set in the layout.
            if (!App.getInstance().isApplyInitPermission) {
              _dialog.c(R.id.tv_tips_1).setVisibility(View.GONE);
              _dialog.c(R.id.tv_tips_2).setVisibility(View.GONE);
              _dialog.c(R.id.tv_tips_3).setVisibility(View.GONE);
            }
          }
        })
        .d();
  }

  public static void showNoticeDialog2(Context mContext, DialogClickInterface2 dialogClickInterface) {
    // Only the btn_know handler here calls _dialog.a() before its callback. btn_not_know and
    // tv_only_watch report straight to the interface.
    g.a(mContext)
        .b(R.layout.dialog_tips_two)
        .b(false)
        .a(false)
        .a(ContextCompat.getColor(mContext, R.color.white30))
        .a(R.id.btn_know, new i_2.o_2() {
          @Override
          public void onClick(g _dialog, View _view) {
            _dialog.a();
            dialogClickInterface.onKnow();
          }
        })
        .a(R.id.btn_not_know, new i_2.o_2() {
          @Override
          public void onClick(g _dialog, View _view) {
            dialogClickInterface.onRefused();
          }
        })
        .a(R.id.tv_only_watch, new i_2.o_2() {
          @Override
          public void onClick(g _dialog, View _view) {
            dialogClickInterface.onOnlyWatch();
          }
        })
        .a(new i_2.n_2() {
          @Override
          public void bind(g _dialog) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("需同意");
            spannableStringBuilder.append(setClickableSpan(mContext, "《用户协议》", 1));
            spannableStringBuilder.append("和");
            spannableStringBuilder.append(setClickableSpan(mContext, "《隐私政策》", 2));
            spannableStringBuilder.append("后我们才能继续为您提供服务");

            TextView contentText = _dialog.c(R.id.tvContent);

            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setHighlightColor(Color.TRANSPARENT);
            contentText.setText(spannableStringBuilder);
          }
        })
        .d();
  }

  /**
   * 权限说明弹窗，permissionType 决定提示文案：
   * 1、3、6、7-存储权限  2、4-相机权限及存储权限
   */
  public static void setHomePermission(Context mContext, int permissionType, DialogClickInterface dialogClickInterface) {
    g mDialog = g.a(mContext);
    mDialog.b(R.layout.dialog_splash_permission);
    mDialog.b(false);
    mDialog.a(false);
    mDialog.a(ContextCompat.getColor(mContext, R.color.white30));
    mDialog.a(R.id.btn_know, new i_2.o_2() {
      @Override
      public void onClick(g _dialog, View _view) {
        _dialog.a();
        dialogClickInterface.onKnow();
      }
    });

    mDialog.a(R.id.btn_not_know, new i_2.o_2() {
      @Override
      public void onClick(g _dialog, View _view) {
        _dialog.a();
        dialogClickInterface.onRefused();
      }
    });

    mDialog.a(new i_2.n_2() {
      @Override
      public void bind(g _dialog) {
        TextView tv = _dialog.c(R.id.tvContent);
        // Each listed type sets one text. Values other than 1, 2, 3, 4, 6 and 7 set none, so
        // tvContent keeps whatever the layout holds.
        if (permissionType == 1) {
          tv.setText("存储权限：读取您的系统相册图片，以便设置头像");
        } else if (permissionType == 2) {
          // The text is narrowed by the current grants. Camera granted and storage denied ends on
          // the storage line. Storage granted ends on the camera line, whatever the camera state.
          // Both denied keeps the combined text.
          tv.setText("相机权限：需要您开启相机权限拍摄宝宝图片来设置头像\n\n\n存储权限：用于保存图片到系统相册");
          //用于判断在原始权限弹窗下如果点击同意
          if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            tv.setText("存储权限：用于保存图片到系统相册");
          }
          if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;
          tv.setText("相机权限：需要您开启相机权限拍摄宝宝图片来设置头像");
        } else if (permissionType == 3) {
          tv.setText("存储权限：用于您从系统相册选取图片以记录事件");
        } else if( permissionType == 4){
          // This uses the same narrowing as type 2, with wording about recording events.
          tv.setText("相机权限：需要您开启相机权限拍摄宝宝图片来记录事件\n\n\n存储权限：用于保存图片到系统相册");
          //用于判断在原始权限弹窗下如果点击同意
          if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            tv.setText("存储权限：用于保存图片到系统相册");
          }
          if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;
          tv.setText("相机权限：需要您开启相机权限拍摄宝宝图片来记录事件");
        } else if (permissionType == 6) {
          tv.setText("存储权限：用于保存图片到系统相册");
        } else if(permissionType == 7){
          tv.setText("存储权限：用于保存视频到系统相册");
        }
      }
    });
    mDialog.d();
  }

  /**
   * Click span for the agreement links. Position 1 selects the user agreement and every other
   * value selects the privacy policy.
   */
  public static class SpannableClickable extends ClickableSpan {

    public Context context;
    // 颜色
    public int textColor;
    // 序号
    public int position;
    /**
     * Timestamp of this span's last accepted click. It starts at 0, so the first click always
     * passes the 500 ms check.
     */
    public long currentTime;

    public SpannableClickable(Context context, int textColor, int position) {
      this.context = context;
      this.textColor = textColor;
      this.position = position;
    }

    @Override
    public void onClick(@NonNull View view) {
      //防止重复点击
      if (System.currentTimeMillis() - currentTime < 500) {
        return;
      }
      currentTime = System.currentTimeMillis();
      //打开用户协议或隐私政策
      if (context instanceof HomeActivity) {
        BFYMethod.openUrl((HomeActivity) context, position == 1 ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
      }

      if (context instanceof SplashActivity) {
        BFYMethod.openUrl((SplashActivity) context, position == 1 ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
      }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      // super applies the default link styling first, and the lines below then override the color
      // with textColor.
      super.updateDrawState(ds);
      ds.setColor(textColor);//设置字体的颜色
      ds.setUnderlineText(true);//设置下划线
      ds.clearShadowLayer();// 清除文字阴影
    }
  }

  public static @NonNull SpannableString setClickableSpan(Context mContext, String str, int tag) {
    // 指定操作的字符串
    SpannableString spannableString = new SpannableString(str);
    // The span covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
    // appended before or after it in the builder out of the link.
    spannableString.setSpan(new SpannableClickable(mContext, ContextCompat.getColor(mContext, R.color.title), tag), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }


}
