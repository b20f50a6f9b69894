/*
 * Runs a step-by-step reward-ad task flow from a lazily created singleton that is bound to one
 * hosting activity. A caller binds the activity through setContext or showStartTaskDialog. Task
 * dialogs then pass their main button to showRewardAd with a step number, and a fully watched ad
 * moves the chain from step 2 to step 3, and from step 3 or 4 to taskOver followed by the
 * completion dialog. Each dialog's bind callback fills the shared fields al, tv_start and
 * adTipsAnyLayer, so hideAnyLayer and destroy act on the most recently bound layer. Pro-upgrade
 * requests and layer hiding are forwarded to whichever of four activity types the context is.
 */
package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.view.DialogHelper;
import com.g8z.rm1.dvp7.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import n.a.a.g;
import n.a.a.i_2;

public class TaskDialogUtil {
    public Context context;
    public g al;
    public g al78;
    public g adTipsAnyLayer;
    /**
     * Shared object returned by getInstance; destroy resets this to null, so the next getInstance
     * call builds a new object with fresh fields.
     */
    public static TaskDialogUtil instance;
    public TextView tv_start;
    public boolean newWatchAd;
    public ImageView iv_rote;
    public int typeMain;
    /**
     * Read by the countdown's onFinish: a value of 1 advances the step, and anything else shows a
     * retry toast. It is reset to 0 on both paths and again when the ad appears.
     */
    public int mAdError = 0; // 广告加载成功与失败
    /**
     * Each showRewardAd call creates a new timer here; onShowRewardVideo cancels it so the
     * fallback in onFinish does not run once an ad is on screen.
     */
    public CountDownTimer countDownTimer;
    /**
     * Built with the first activity passed to setContext or showStartTaskDialog and reused
     * afterwards, because both create it only when it is null.
     */
    public WaitDialog mWaitDialog;

    /**
     * Creates the object on the first call or after destroy, and otherwise returns the same
     * object.
     */
    public static TaskDialogUtil getInstance() {
        if (instance == null) {
            instance = new TaskDialogUtil();
            Log.e("zv13a","11");
        }
        return instance;
    }

    /**
     * Clears the static reference first, but this object keeps running the al handling; its own
     * fields are not reset.
     */
    public void destroy() {
        instance = null;
        if (al != null && al.c()) {
            al.a();
        }
    }

    /**
     * Handles the layer stored in al, then asks the hosting activity to hide its own layer;
     * showTaskOverDialog calls this before building its dialog.
     */
    public void hideAnyLayer() {
        if (al != null && al.c()) {
            al.a();
        }
        closeAnyLayer();
    }

    /**
     * The checks are independent ifs, so a context of any other class does nothing and a null
     * context returns at once.
     */
    private void closeAnyLayer() {
        if (context == null) {
            return;
        }
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).hideAnyLayer();
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).hideAnyLayer();
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).hideAnyLayer();
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).hideAnyLayer();
        }
    }

    /**
     * Call this before the show methods below, since they pass context to g.a and
     * ContextCompat.getColor without a null check.
     */
    public void setContext(BaseActivity context) {
        this.context = context;
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
    }

    /**
     * 第一次点击任务 or点击显示一个按钮
     */
    public void showOneTaskDialog() {
        // Step-2 prompt: the close icon opens the back dialog, the main button requests a step-2
        // ad, and the VIP area relabels tv_start and forwards to the activity's pro dialog.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_2);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showOneTaskBackDialog();
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                // Stores this layer and its tv_start view in the shared fields, replacing what an
                // earlier dialog stored, so later hides and relabels target this dialog.
                al = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // A watched ad, or the timer fallback with mAdError at 1, leads to
                // showTwoTaskDialog.
                showRewardAd(2);
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // tv_start stays null until some dialog's bind callback has run, hence the check.
                if (tv_start != null) {
                    tv_start.setText("开始第2个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * 第一次点击任务后退出按钮
     */
    private void showOneTaskBackDialog() {
        // Opened from the step-2 prompt's close icon; its ad and VIP buttons are wired the same
        // way as showOneTaskDialog, over a different background color.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_back_1);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.color_4d000000));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {

            }
        });
        anyLayer.b(R.id.tvComplaints, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {

            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                al = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(2);
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null) {
                    tv_start.setText("开始第2个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * 第二次点击任务
     */
    public void showTwoTaskDialog() {
        // Step-3 prompt wired like step 2, except its ad button passes 3, whose completion runs
        // taskOver, and the VIP label names the final task.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_3);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showTwoTaskBackDialog();
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                al = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(3);
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null) {
                    tv_start.setText("完成最后1个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * 第二次点击任务以后退出按钮
     */
    private void showTwoTaskBackDialog() {
        // Opened from the step-3 prompt's close icon; its ad and VIP buttons repeat the step-3
        // wiring.
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_back_2);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.color_4d000000));
        anyLayer.b(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {

            }
        });
        anyLayer.b(R.id.tvComplaints, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {

            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                al = anyLayer;
                tv_start = anyLayer.c(R.id.tv_start);
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showRewardAd(3);
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (tv_start != null) {
                    tv_start.setText("完成最后1个任务");
                }
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * 第二次点击任务完成
     */
    public void showTaskOverDialog() {
        // Returning here skips the preference write below, so the needShowTaskOverDialog flag set
        // by taskOver stays true when no activity is bound.
        if (context == null) {
            return;
        }
        // Clears the flag that taskOver set just before this call in both showRewardAd paths.
        PreferenceUtil.put("needShowTaskOverDialog", false);
        hideAnyLayer();
        // AddDetailSuccessActivity gets proPushUi before the completion dialog is built.
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).proPushUi();
        }
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_task_start_4);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(ContextCompat.getColor(context, R.color.blackcc));
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                al = anyLayer;
            }
        });
        anyLayer.a(R.id.iv_data_error_close, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.btn_get_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.cl_vip, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                showProDialog();
            }
        });
        anyLayer.d();
    }

    /**
     * 开始任务的弹框
     */
    public void showStartTaskDialog(BaseActivity context, int typeMain) {
        // Stores the type and activity and creates the wait dialog the same way setContext does,
        // so callers need not call setContext first.
        this.typeMain = typeMain;
        this.context = context;
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
        if (al78 != null && al78.c()) {
            return;
        }
        // The tips layer stays up for 1500 ms; then it is removed if still present and a type-4 ad
        // starts, whose completion goes straight to taskOver and the completion dialog.
        showAdTipsDialog();
        // The no-argument Handler posts to the calling thread's Looper, so call this from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adTipsAnyLayer != null && adTipsAnyLayer.c()) {
                    adTipsAnyLayer.a();
                }
                showRewardAd(4);
            }
        }, 1500);
    }

    /**
     * 广告Tips
     */
    private void showAdTipsDialog() {
        g anyLayer = g.a(context);
        anyLayer.b(R.layout.dialog_ad_tips);
        anyLayer.b(false);
        anyLayer.a(false);
        anyLayer.a(new i_2.p_2() {
            @Override
            public void onDismissing(g anyLayer) {

            }

            @Override
            public void onDismissed(g anyLayer) {
                // Stops the spinning icon when the tips layer is dismissed; iv_rote is kept in a
                // field so this callback can reach it.
                if (iv_rote != null) {
                    iv_rote.clearAnimation();
                }
            }
        });
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                // Stored so the delayed runnable in showStartTaskDialog can remove this layer;
                // setFillAfter keeps the rotation's last frame.
                adTipsAnyLayer = anyLayer;
                iv_rote = anyLayer.c(R.id.iv_rote);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                animation.setFillAfter(true);
                iv_rote.startAnimation(animation);
            }
        });
        anyLayer.d();
    }

    /**
     * type:1 第一次点击任务 2 第二次点击任务 3 第二次点击退出提示帧广告 4 开始帧广告
     */
    private void showRewardAd(int type) {
        // On a null context or no network, nothing starts: no timer, wait dialog or ad.
        if (context == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        newWatchAd = false;
        // Analytics events are sent for types 1 to 3 only; type 4 sends none here or on the
        // fallback path.
        if (type == 1) {
            CommonUtil.tencentAnalytics(context, "one_06");
        } else if (type == 2) {
            CommonUtil.tencentAnalytics(context, "one_08");
        } else if (type == 3) {
            CommonUtil.tencentAnalytics(context, "one_10");
        }
        // The wait dialog covers ad loading. The 6000 ms timer, ticking every 1000 ms, is the
        // fallback: if onShowRewardVideo has not cancelled it within 6 s, onFinish hides the
        // dialog and then advances or shows a toast.
        showDialog();
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                Log.e("问题定位", "3");
                hideDialog();
                // With mAdError at 1 the flow advances as a watched ad would, plus an extra event
                // for types 1 to 3; for example, type 2 opens showTwoTaskDialog and logs "one_09".
                if (mAdError == 1) {
                    mAdError = 0;
                    if (al != null && al.c()) {
                        al.a();
                    }
                    if (type == 1) {
                        showOneTaskDialog();
                        CommonUtil.tencentAnalytics(context, "one_07");
                    } else if (type == 2) {
                        showTwoTaskDialog();
                        CommonUtil.tencentAnalytics(context, "one_09");
                    } else if (type == 3) {
                        taskOver();
                        showTaskOverDialog();
                        CommonUtil.tencentAnalytics(context, "one_11");
                    } else if (type == 4) {
                        taskOver();
                        showTaskOverDialog();
                    }
                } else {
                    Toast.makeText(context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 0;
                }
                Log.e("问题定位", "4");
            }
        }.start();
        // The cast requires the bound context to be an Activity; the ad callbacks below drive the
        // same step transitions as the fallback.
        BFYAdMethod.showRewardVideoAd((Activity) context, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onCloseRewardVideo(boolean isWatchOver) {
                // An ad closed early shows a toast and neither increments the counter nor advances
                // the step.
                if (!isWatchOver) {
                    Toast.makeText(context, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Counts fully watched ads and starts from 0 when the key is absent; for example,
                // a stored 1 becomes 2.
                PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                // The next step's dialog is built 300 ms after the ad closes, from the same type
                // value that was passed in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            showOneTaskDialog();
                        } else if (type == 2) {
                            showTwoTaskDialog();
                        } else if (type == 3 || type == 4) {
                            taskOver();
                            showTaskOverDialog();
                        }
                    }
                }, 300);

            }

            @Override
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
                if (b) {
                    final Map<String, String> map = new HashMap<>();
                    if (s.equals("tt")) {
                        map.put("chuanshanjia", String.valueOf(i));
                    } else {
                        map.put("youlianghui", String.valueOf(i));
                    }
                }
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            public void onShowRewardVideo(boolean b) {
                // Once the ad is on screen, this resets mAdError, handles al, and then cancels the
                // fallback timer and hides the wait dialog on the UI thread, so onFinish does not
                // fire afterwards.
                mAdError = 0;
                if (al != null && al.c()) {
                    al.a();
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });
            }

        });
    }

    /**
     * 第二次任务才点完以后完成专业版
     */
    private void taskOver() {
        // Appending "-" before splitting still gives three pieces for a three-part value, because
        // String.split drops the trailing empty string. If the count differs, the parts stay empty
        // and "--" is stored.
        String ymd = CommonUtil.getFutureDate(-23);
        ymd += "-";
        String[] timeList = ymd.split("-");
        String year = "";
        String month = "";
        String day = "";
        if (timeList.length == 3) {
            year = timeList[0];
            month = timeList[1];
            day = timeList[2];
            // Leading zeros are stripped from two-digit parts: month "07" becomes "7", while "12"
            // is unchanged; the day is handled the same way.
            if ((month.length() == 2) && (month.substring(0, 1).equals("0"))) {
                month = month.substring(1, 2);
            }
            if ((day.length() == 2) && (day.substring(0, 1).equals("0"))) {
                day = day.substring(1, 2);
            }
        }
        // The stored string and the two flags are written together, so showTaskOverDialog, called
        // right after, clears only needShowTaskOverDialog.
        PreferenceUtil.put("one_month_pro_time", year + "-" + month + "-" + day);
        PreferenceUtil.put("oneMonthPro", true);
        PreferenceUtil.put("needShowTaskOverDialog", true);
    }

    /**
     * Logs "one_12" and forwards showProDialog(true) to the matching activity type; any other
     * context is ignored.
     */
    private void showProDialog() {
        if (context == null) {
            return;
        }
        CommonUtil.tencentAnalytics(context, "one_12");
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showProDialog(true);
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).showProDialog(true);
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).showProDialog(true);
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).showProDialog(true);
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls do not stack.
     * Exceptions are printed and swallowed, so showRewardAd still starts the timer and the ad.
     */
    private void showDialog() {
        try {
            if (mWaitDialog != null) {
                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from both onFinish and onShowRewardVideo; the isShowing check makes a second call do
     * nothing.
     */
    private void hideDialog() {
        try {
            if (mWaitDialog != null) {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
