package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;

/**
 * Static helpers of the app: dates, the pro state, the SDK's parameters, files, toasts and
 * bitmaps of views.
 */
public class CommonUtil {

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isReady);
    }

    /**
     * The SDK holds its parameters once BFYConfig.init has run (App.onCreate), so they are ready
     * here; the answer comes on the main looper, after the caller's own setup.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true));
    }

    /**
     * The folder that holds the album videos (test1/test4/test8.mp4).
     */
    public static String getAppPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteDir(File file) {
        FileUtils.delete(file);
    }

    /**
     * Draws the view into a new bitmap. A view that was never laid out is measured to the screen
     * width first.
     */
    public static Bitmap viewConversionBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The same picture as viewConversionBitmap, as JPEG bytes (one encoded frame).
     */
    public static byte[] viewConversionBitmap2(View view) {
        Bitmap bitmap = viewConversionBitmap(view);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bitmap.recycle();
        return bos.toByteArray();
    }

    /**
     * The ad configuration bundled with the app: no ad slots. Used until the SDK's own arrives.
     */
    public static String getLocalJson() {
        return "{}";
    }

    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", getLocalJson());
    }

    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("price", "18");
    }

    public static String getGoodCode() {
        return BFYConfig.getOtherParamsForKey("goodCode", "pro");
    }

    public static String getGoodName() {
        return BFYConfig.getOtherParamsForKey("goodName", "专业版");
    }

    /**
     * Pro when bought, or while the one-month reward (TaskDialogUtil.taskOver) is running: the
     * reward ends 30 days after "one_month_pro_time", as HomeActivity counts it.
     */
    public static boolean isVip() {
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        String start = PreferenceUtil.getString("one_month_pro_time", "0");
        return PreferenceUtil.getBoolean("oneMonthPro", false) && !"0".equals(start) && getGapCount(start) < 30;
    }

    /**
     * Ads show unless the SDK's parameters say "false".
     */
    public static boolean isShowAd() {
        return !"false".equals(BFYConfig.getOtherParamsForKey("isShowAd", "true"));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Analytics events are only logged.
     */
    public static void tencentAnalytics(Context context, String eventId) {
        Log.i("analytics", eventId);
    }

    /**
     * Whole days from the date "y-M-d" to today. An unreadable date counts as long past.
     */
    public static int getGapCount(String date) {
        Date start;
        try {
            start = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return Integer.MAX_VALUE;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((today.getTimeInMillis() - start.getTime()) / 86400000.0);
    }

    /**
     * The date "yyyy-MM-dd" that lies the given number of days from today (negative: past).
     */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName();
    }

    public static String getAppCompany() {
        return BFYConfig.getOtherParamsForKey("appCompany", AppUtils.getAppName());
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * GL_MAX_TEXTURE_SIZE read in a 1x1 GLES 2 context made with EGL14; 0 when no context can be
     * made.
     */
    public static int getOpenglRenderLimitEqualAboveLollipop() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        int[] configAttribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, count, 0);
        if (count[0] == 0) {
            return 0;
        }
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        return maxSize[0];
    }

    /**
     * The same limit read through the older EGL10 interface and GLES 1.
     */
    public static int getOpenglRenderLimitBelowLollipop() {
        EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
        javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[1];
        int[] count = new int[1];
        egl.eglChooseConfig(display, new int[]{EGL10.EGL_NONE}, configs, 1, count);
        if (count[0] == 0) {
            return 0;
        }
        javax.microedition.khronos.egl.EGLSurface surface = egl.eglCreatePbufferSurface(display, configs[0], new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        javax.microedition.khronos.egl.EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
        egl.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maxSize[0];
    }
}
