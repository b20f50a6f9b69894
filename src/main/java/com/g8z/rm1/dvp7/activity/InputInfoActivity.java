/*
 * Collects optional first-run profile data (a head photo, a name, a birth date and a sex) and
 * writes whichever fields were filled to PreferenceUtil before moving on to HomeActivity. A photo
 * reaches the cache file FileUtil.IMG_CACHE2 + photoInt in one of two ways: from AllPhotoActivity,
 * or from the camera followed by ImageCropActivity. onActivityResult reads that file back into the
 * head views. The name comes back from GetNameActivity with result code 106, while birth date and
 * sex come from bottom dialogs built on the g layer class. Every field change restyles the
 * complete button according to whether filepath, mName, mBirth or mSex is non-empty.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RxPhotoUtils;
import com.g8z.rm1.dvp7.wighet.WheelPicker;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import q.a.a;

/**
 * State is shared across lifecycle callbacks, dialog callbacks and wheel listeners through public
 * fields, so the order in which those callbacks run decides what gets saved.
 */
public class InputInfoActivity extends BaseActivity {

    /**
     * Set only by openCamera; the crop screen reads this path as its source image.
     */
    public String cameraPath;
    /**
     * Holds a FileProvider URI on API 24+ and a file URI below that; the 102 branch of
     * onActivityResult treats null as an error because only openCamera assigns it.
     */
    public Uri imageUri;

    /**
     * The date currently selected in the birth wheels, with a 1-based month; initView replaces
     * these defaults with today's date.
     */
    public int year = 2019;
    public int month = 1;
    public int day = 1;
    /**
     * Today's date, captured once in initView; it is the upper bound for the year, month and day
     * lists in showBirthDialog.
     */
    public int nowYear, nowMonth, nowDay;
    /**
     * An empty string means the field was not filled; the complete action refuses to proceed only
     * when all four are empty.
     */
    public String filepath = "";
    public String mName = "";
    public String mBirth = "";
    public String mSex = "";

    @BindView(R.id.iv_default_head)
    public ImageView iv_default_head;
    @BindView(R.id.iv_my_head)
    public ImageView iv_my_head;
    @BindView(R.id.rl_my_head)
    public RelativeLayout rl_my_head;
    @BindView(R.id.btn_complete)
    public Button btn_complete;
    @BindView(R.id.tv_input_name)
    public TextView tv_input_name;
    @BindView(R.id.tv_input_birth)
    public TextView tv_input_birth;
    @BindView(R.id.tv_input_sex)
    public TextView tv_input_sex;
    /**
     * Kept in a field, unlike the sex and birth dialogs, so that onRequestPermissionsResult can
     * act on the photo-source sheet after a permission grant.
     */
    public g anyLayer;
    public g loadingDialog;
    /**
     * A single timestamp debounces several handlers at once: the profile rows use a 1000 ms window
     * and the photo-sheet buttons use 300 ms, so a tap on one row also blocks the others.
     */
    public long currentTime = 0;
    /**
     * Day-name lists for month lengths 28 to 31, reused by setDayMount; showBirthDialog clears
     * them and the dialog's bind callback refills them on each opening.
     */
    public List<String> days28 = new ArrayList<>();
    public List<String> days29 = new ArrayList<>();
    public List<String> days30 = new ArrayList<>();
    public List<String> days31 = new ArrayList<>();
    /**
     * Guards skip and complete against double taps; it is reset in onResume and when completion is
     * rejected for empty input.
     */
    public boolean isButtonClick = false;
    /**
     * The hash code serves as a per-instance file-name suffix, and it is also passed to
     * AllPhotoActivity so that the album path and the crop path write the same cache file.
     */
    public int photoInt = this.hashCode();

    @Override
    public int getLayout() {
        return R.layout.activity_input_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        PreferenceUtil.put("horizontal",true);
        // Returning users are sent straight to HomeActivity; finish() does not return, so the rest
        // of initView still runs.
        boolean noFirst = PreferenceUtil.getBoolean("noFirst",false);
        if(noFirst){
            Log.e("1133z", "3");
            startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
            finish();
        }
        // Swipe-back is turned off so this screen cannot be dismissed by gesture.
        getSwipeBackLayout().setEnableGesture(false);

        Calendar calendar = Calendar.getInstance();


        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here, which matches
        // the wheel index month-1.
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowYear = year;
        nowMonth = month;
        nowDay = day;

    }

    /**
     * Holds the JPEG bytes of the head image currently shown; it starts as 1024 zero bytes, so the
     * first real image always compares unequal and is displayed.
     */
    public byte[] photoBytes = new byte[1024];

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen, for example from the name editor, makes skip and complete
        // usable again.
        isButtonClick = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // These branches test the result code rather than the request code, because the album and
        // name screens are both started with request code 0; 105 signals that the cache file
        // IMG_CACHE2 + photoInt should be decoded.
        if(resultCode==105){
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2+photoInt);
            if(null!=bitmap){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is re-encoded at quality 100 so it can be compared with photoBytes and
                // handed to Glide as bytes instead of as the bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Arrays.toString compares contents, so returning the same image leaves the views,
                // filepath and the bitmap untouched.
                if(!(Arrays.toString(photoBytes).equals(Arrays.toString(baos.toByteArray())))){
                    photoBytes = baos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(photoBytes)
                            .transform(new GlideRoundTransform(this,24))
                            .into(iv_my_head);
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                    // The bitmap can be recycled because Glide is given the byte copy in photoBytes,
                    // not the bitmap. When the image is unchanged it is not recycled here.
                    bitmap.recycle();
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
                }

                btn_complete.setBackgroundResource(R.drawable.btn_start_record);
            }
        }else if(resultCode==106 && null!=data){
            String name = data.getStringExtra("name");
            tv_input_name.setTextColor(Color.parseColor("#666666"));

            mName = name;

            // Same rule as the other field setters: the inactive background appears only while all
            // four fields are empty.
            if(mName.equals("")&&filepath.equals("")&&mSex.equals("")&&mBirth.equals("")){
                btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
            }else {
                btn_complete.setBackgroundResource(R.drawable.btn_start_record);
            }
            tv_input_name.setText(name);

        }

        // The request-code switch runs after the result-code branches above, so a single result
        // can pass through both.
        switch (requestCode) {
            case 102:
                // A cancelled capture leaves the output file empty: nothing to crop.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // imageUri is assigned only by openCamera; if this instance never ran it, there is
                // no capture to crop.
                if (imageUri == null) {
                    CommonUtil.showToast(this, "\u83b7\u53d6\u56fe\u7247\u9519\u8bef,\u8bf7\u91cd\u8bd5");
                    return;
                }
                // The crop reads the camera file at cameraPath and writes into the shared cache
                // file; its result comes back as request 5003.
                Intent intent = ImageCropActivity.createIntent(
                        InputInfoActivity.this,
                        cameraPath,
                        FileUtil.IMG_CACHE2 + photoInt,
                        getCropAreaStr());
                startActivityForResult(intent, 5003);
                break;
            // This handles the crop return whatever the result code; if the cache file is missing,
            // decodeFile yields null and only the button background changes.
            case 5003:
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2+photoInt);
                if(null!=bitmap){
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    Log.e("",""+(photoBytes==null));
                    if(!(Arrays.toString(photoBytes).equals(Arrays.toString(baos.toByteArray())))){
                        Log.e("","11"+(photoBytes==null));
                        photoBytes = baos.toByteArray();
                        iv_default_head.setVisibility(View.GONE);
                        rl_my_head.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(photoBytes)
                                .transform(new GlideRoundTransform(this,24))
                                .into(iv_my_head);
                        // Recycling is possible here because compress has already copied the
                        // pixels into the byte array handed to Glide.
                        bitmap.recycle();
                        filepath = FileUtil.IMG_CACHE2 + photoInt;
                    }
                }
                btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("InfoActivity","onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("InfoActivity","onDestroy");
        Log.e("InputActivity","\u7ed3\u675f\u52a0\u8f7d\u6846");
        // Only the skip path creates loadingDialog, so it is null when the user completed or left
        // in any other way.
        if(loadingDialog!=null){
            if(loadingDialog.c()){
                loadingDialog.a();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty arrays, and index 0 below would throw
        // on them.
        if(permissions.length==0){
            return;
        }
        if(btn_complete==null){
            return;
        }
        // The request code is ignored; the result is routed by the first permission's name.
        if(permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                Intent album = new Intent(InputInfoActivity.this,AllPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("photoInt",photoInt);
                album.putExtras(bundle);
                // The same album launch as in showBottomDialog, started once storage access is
                // granted.
                startActivityForResult(album,0);
                if(anyLayer!=null){
                    if(anyLayer.c()){
                        anyLayer.a();
                    }
                }
            }
        }else if(permissions[0].equals(Manifest.permission.CAMERA)){
            // The camera branch needs exactly two permissions, both granted; it then uses request
            // code 102 so the result follows the same crop path as openCamera.
            if(permissions.length==2){
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED&&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    if(anyLayer!=null){
                        if(anyLayer.c()){
                            anyLayer.a();
                        }
                    }
                    RxPhotoUtils.openCameraImage(InputInfoActivity.this, 102);
                }
            }
        }
    }


    /**
     * Builds a centred square whose side is half the screen width. For 1080x1920: 1080/2/2 = 270,
     * so left = 540-270 = 270, top = 960-270 = 690, right = 810 and bottom = 1230, giving "270,
     * 690, 810, 1230", a 540-pixel square.
     */
    private String getCropAreaStr() {
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int left = (screenWidth / 2) - (screenWidth / 2 / 2);
        int top = (screenHeight / 2) - (screenWidth / 2 / 2);
        int right = (screenWidth / 2) + (screenWidth / 2 / 2);
        int bottom = (screenHeight / 2) + (screenWidth / 2 / 2);
        return left + ", " + top + ", " + right + ", " + bottom;
    }

    @OnClick({R.id.ll_head_input,R.id.cls_input_name, R.id.cls_input_birth, R.id.cls_input_sex, R.id.tv_skip_input,R.id.btn_complete})
        public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_input:
                // Taps within 1000 ms of the last accepted tap on any debounced control are
                // dropped.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showBottomDialog();
                break;
            case R.id.cls_input_name:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                Intent intent = new Intent(InputInfoActivity.this, GetNameActivity.class);

                Bundle bundle = new Bundle();
                // The current name is both stored in preferences and passed in the bundle; the
                // edited name returns through result code 106 rather than through request code 0.
                PreferenceUtil.put("babyName",tv_input_name.getText().toString());
                bundle.putString("babyName",tv_input_name.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent,0);

                break;
            case R.id.cls_input_birth:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showBirthDialog();
                break;
            case R.id.cls_input_sex:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showSelectSexDialog();
                break;
            case R.id.tv_skip_input:
                // Skip writes preferences without profile data, and HomeActivity is started by
                // showLoadingDialog after its delay.
                if (isButtonClick) {
                    return;
                }
                isButtonClick = true;
                showLoadingDialog();
                PreferenceUtil.put("type", 4);
                PreferenceUtil.put("noFirst",true);
                PreferenceUtil.put("isFirstLogin",true);
                PreferenceUtil.put("theme","yellow");
                Log.e("InputActivity","\u5f00\u59cb\u8df3\u8f6c");
                a.k().j();
                break;
            case R.id.btn_complete:
                if(isButtonClick){
                    return;
                }
                isButtonClick = true;
                // Completion needs at least one filled field; the flag is cleared so the user can
                // try again after filling one.
                if(filepath.equals("")&&mName.equals("")&&mBirth.equals("")&&mSex.equals("")){
                    CommonUtil.showToast(InputInfoActivity.this,"\u81f3\u5c11\u586b\u5165\u4e00\u9879\u4fe1\u606f\u624d\u53ef\u5b8c\u6210\u54e6\uff5e");
                    isButtonClick = false;
                    return;
                }
                // Only filled fields are written, so an empty field leaves any earlier stored
                // value in place.
                if(!("".equals(filepath))){
                    PreferenceUtil.put("headPath",filepath);
                }
                if(!(mName.equals(""))){
                    PreferenceUtil.put("name",mName);
                }
                if(!(mBirth.equals(""))){
                    PreferenceUtil.put("birth",mBirth);
                }
                if(!(mSex.equals(""))){
                    PreferenceUtil.put("sex",mSex);
                }
                PreferenceUtil.put("isSetInfo",true);
                PreferenceUtil.put("noFirst",true);
                PreferenceUtil.put("isFirstLogin",true);
                // The theme follows mSex: the value set by the iv_sex_girl option gives "red", the
                // value set by iv_sex_boy gives "blue", and anything else, including an unset
                // field, gives "yellow".
                if("\u5973".equals(mSex)){
                    a.k().a("pinktheme",1);
                    PreferenceUtil.put("theme","red");
                }else if("\u7537".equals(mSex)){
                    a.k().a("bluetheme",1);
                    PreferenceUtil.put("theme","blue");
                }else{
                    PreferenceUtil.put("theme","yellow");
                }
                // Unlike skip, completion navigates at once without showing the loading dialog.
                startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancellable loading layer whose text is filled in the bind callback, then starts
     * HomeActivity and finishes this screen 200 ms later.
     */
    private void showLoadingDialog(){
        loadingDialog = g.a(this);
        loadingDialog.b(R.layout.dialog_loading);
        loadingDialog.b(false);
        loadingDialog.a(false);
        loadingDialog.a(ContextCompat.getColor(InputInfoActivity.this, R.color.black50));
        loadingDialog.a(new i_2.n_2() {
            @Override
            public void bind(g layer) {
                TextView tv_loading = layer.c(R.id.tv_loading);
                tv_loading.setText("\u52a0\u8f7d\u4e2d...");
            }
        });

        Log.e("InputActivity","\u5f00\u59cb\u52a0\u8f7d\u6846");
        loadingDialog.d();
        // new Handler() binds to the calling thread's looper, which is the main thread for a
        // click, so runOnUiThread inside runs the navigation directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
                        finish();
                    }
                });
            }
        }, 200);
    }

    /**
     * Builds the bottom photo-source sheet: rl_dialog_album opens the album, with a storage
     * permission check, and rl_dialog_take_phone opens the camera.
     */
    private void showBottomDialog() {
        anyLayer = g.a(this);
        anyLayer.b(R.layout.layout_dialog_picture);
        anyLayer.a(ContextCompat.getColor(this, R.color.black99));
        anyLayer.b(false);
        anyLayer.d(Gravity.BOTTOM);
        //设置动画
        anyLayer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        anyLayer.a(R.id.rl_dialog_outside, new int[]{R.id.rl_dialog_cancel});
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g layer) {

            }
        });
        // A 300 ms debounce applies inside the sheet; it shares currentTime with the row clicks.
        anyLayer.a(R.id.rl_dialog_album, (target, view) -> {
            if (System.currentTimeMillis() - currentTime < 300) {
                return;
            }
            currentTime = System.currentTimeMillis();
            //本地相册
            if (ContextCompat.checkSelfPermission(InputInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The "storage" flag lets the explanation dialog and the permission request appear
                // only once; after that, a denied state just shows a toast.
                boolean storage = PreferenceUtil.getBoolean("storage",false);
                if(!storage){
                    PreferenceUtil.put("storage",true);
                    NotifyUtil.setHomePermission(InputInfoActivity.this, 1, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            // The result arrives in onRequestPermissionsResult, which matches on
                            // the permission name rather than on this request code 0.
                            ActivityCompat.requestPermissions(InputInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    0);
                        }

                        @Override
                        public void onRefused() {

                        }

                    });
                }else {
                    CommonUtil.showToast(InputInfoActivity.this,"\u8bf7\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                }

            } else {
                //允许
                Intent album = new Intent(InputInfoActivity.this,AllPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("photoInt",photoInt);
                album.putExtras(bundle);
                startActivityForResult(album,0);
                target.a();
            }
        });
        anyLayer.a(R.id.rl_dialog_take_phone, (target, view) -> {
            if (System.currentTimeMillis() - currentTime < 300) {
                return;
            }
            currentTime = System.currentTimeMillis();
            //拍照
            openCamera();
            target.a();

        });
        anyLayer.d();
    }

    /**
     * The local anyLayer shadows the field, so the field keeps referring to the photo sheet while
     * this dialog is open.
     */
    private void showSelectSexDialog() {
        g anyLayer = g.a(this);
        anyLayer.b(R.layout.dialog_select_sex);
        anyLayer.a(ContextCompat.getColor(this, R.color.black99));
        anyLayer.b(false);
        anyLayer.d(Gravity.BOTTOM);
        //设置动画
        anyLayer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        anyLayer.a(R.id.rl_dialog_dismiss, new int[]{});
        anyLayer.a(R.id.iv_sex_boy, new i_2.o_2() {
            @Override
            public void onClick(g layer, View view) {

                tv_input_sex.setText("\u7537");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "\u7537";

                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else {
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                }

                // The default head placeholder switches to an artwork variant that matches the
                // chosen option.
                iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
                layer.a();
            }
        });
        anyLayer.a(R.id.iv_sex_girl, new i_2.o_2() {
            @Override
            public void onClick(g layer, View view) {

                tv_input_sex.setText("\u5973");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "\u5973";

                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else {
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                }

                iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
                layer.a();
            }
        });
        anyLayer.d();
    }

    /**
     * Builds the three-wheel birth-date dialog; dates after today cannot be chosen because the
     * month and day lists are cut short in the current year and month.
     */
    private void showBirthDialog() {

        Calendar calendar = Calendar.getInstance();

        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();

        // A saved year of 0 means no date was ever confirmed, so the wheels start at today;
        // otherwise they start at the date stored by the confirm handler.
        int savedYear = PreferenceUtil.getInt("year",0);
        int savedMonth = PreferenceUtil.getInt("month",0);
        int savedDay = PreferenceUtil.getInt("day",0);
        if(savedYear==0){
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH)+1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }else{
            year = savedYear;
            month = savedMonth;
            day = savedDay;
        }

        // The lists are fields filled again in bind, so clearing them here stops each reopening
        // from appending a second copy.
        if(!this.days28.isEmpty()){
            this.days28.clear();
        }
        if(!days29.isEmpty()){
            days29.clear();
        }

        if(!days30.isEmpty()){
            days30.clear();
        }

        if(!days31.isEmpty()){
            days31.clear();
        }

        // Truncated lists, "1" up to nowMonth and "1" up to nowDay, used only when the selected
        // year and month are the current ones.
        List<String> nowMonths = new ArrayList<>();
        List<String> nowDays = new ArrayList<>();

        g anyLayer = g.a(this);
        anyLayer.b(R.layout.dialog_select_birth);
        anyLayer.a(ContextCompat.getColor(InputInfoActivity.this, R.color.black99));
        anyLayer.b(false);
        anyLayer.d(Gravity.BOTTOM);
        anyLayer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        anyLayer.a(R.id.iv_dialog_close, new int[]{R.id.rl_dialog_dismiss});
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g layer) {
                // Years run from 1901 up to nowYear, so the wheel position is year-1901; for
                // example, 2019 is position 118.
                for(int i = 1901;i<=nowYear;i++){
                  years.add(i+"");
                }
                for(int i = 1;i<13;i++){
                  months.add(i+"");
                }
                for(int i = 1;i<32;i++){
                  days31.add(i+"");
                }
                for(int i = 1;i<31;i++){
                  days30.add(i+"");
                }
                for(int i = 1;i<30;i++){
                  days29.add(i+"");
                }
                for(int i = 1;i<29;i++){
                    days28.add(i+"");
                }
                for(int i = 1;i<=nowMonth;i++){
                    nowMonths.add(i+"");
                }
                for(int i = 1; i<=nowDay; i++){
                    nowDays.add(i+"");
                }
                WheelPicker wheelpickerYear = layer.c(R.id.wheelpicker_year);
                WheelPicker wheelpickerMonth = layer.c(R.id.wheelpicker_month);
                WheelPicker wheelpickerDay = layer.c(R.id.wheelpicker_day);

                wheelpickerYear.setData(years);
                wheelpickerYear.setSelectedItemPosition(year-1901);
                // In the current year the month list stops at nowMonth; in the current month as
                // well, the day list stops at nowDay.
                if(year==nowYear){
                    wheelpickerMonth.setData(nowMonths);
                    if(month==nowMonth){
                        wheelpickerDay.setData(nowDays);
                    }else{
                        setDayMount(wheelpickerDay,InputInfoActivity.this.month);
                    }
                }else{
                    wheelpickerMonth.setData(months);
                    setDayMount(wheelpickerDay,InputInfoActivity.this.month);
                }
                // The lists start at "1", so the selected index is the value minus one.
                wheelpickerMonth.setSelectedItemPosition(month-1);
                wheelpickerDay.setSelectedItemPosition(day-1);

                wheelpickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // With nowMonth 5 and nowDay 10, switching into nowYear from a year where
                        // 8/20 was selected clamps month to 5, and then day to 10.
                        year = position + 1901;
                        if(year==nowYear){
                            wheelpickerMonth.setData(nowMonths);
                            if(nowMonth<month){
                                month = nowMonth;
                            }
                            if(month==nowMonth){
                                wheelpickerDay.setData(nowDays);
                                if(day>nowDay){
                                    day = nowDay;
                                }
                            }else{
                                setDayMount(wheelpickerDay,month);
                            }
                        }else{
                            wheelpickerMonth.setData(months);
                            setDayMount(wheelpickerDay,month);
                        }
                        // Day is selected before month here. setDayMount or the clamps above have
                        // already brought day into range for the new list.
                        wheelpickerDay.setSelectedItemPosition(day-1);
                        wheelpickerMonth.setSelectedItemPosition(month-1);
                    }
                });
                wheelpickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // setDayMount first clamps day to the month's length; the current-month
                        // case then swaps in nowDays and clamps day to today.
                        month = position + 1;
                        setDayMount(wheelpickerDay,month);
                        if(year==nowYear&&month==nowMonth){
                            wheelpickerDay.setData(nowDays);
                            if(day>nowDay){
                                day = nowDay;
                            }
                        }
                        wheelpickerDay.setSelectedItemPosition(day-1);
                    }
                });
                wheelpickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        day = position + 1;
                    }
                });
            }
        });
        // Confirming stores an unpadded "year.month.day" text, for example 2019.3.7, and saves the
        // three integers so the next opening starts at this date.
        anyLayer.a(R.id.iv_dialog_select, (target, view) ->  {
            tv_input_birth.setText(year + "." + month + "." + day);
            tv_input_birth.setTextColor(Color.parseColor("#666666"));
            mBirth = year + "." + month + "." + day;

            PreferenceUtil.put("year",year);
            PreferenceUtil.put("month",month);
            PreferenceUtil.put("day",day);

            if(mName.equals("")&&filepath.equals("")&&mSex.equals("")&&mBirth.equals("")){
                btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
            }else {
                btn_complete.setBackgroundResource(R.drawable.btn_start_record);
            }

            target.a();
        });
        anyLayer.d();
    }

    /**
     * Recreates an empty output_photo.jpg in the external cache for each capture and asks the
     * camera app to write into it as request 102.
     */
    private void openCamera(){
        File outputImage = new File(getExternalCacheDir(),
                "output_photo.jpg");
        cameraPath =  outputImage.getPath();
        try{
            if(outputImage.exists()){
                outputImage.delete();
            }
            outputImage.createNewFile();
        }catch(IOException e){
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            imageUri = FileProvider.getUriForFile(this,getPackageName() + ".fileprovider",outputImage);
        }else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 102);
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; a null path, a read failure or any
     * other orientation value, including flips, gives 0.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        if (path == null) {
            return degree;
        }

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param degree 旋转的角度
     * @param uri    旋转的uri
     */
    public Uri getUri(Uri uri, int degree) {
        // Only 90 degrees triggers a rotation; the rotated JPEG overwrites the fixed file
        // img_cache3 in the app files directory, and its file URI is returned. Any other degree,
        // or a failed open, returns the original uri.
        if (degree == 90) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                Matrix matrix = new Matrix();
                matrix.postRotate(degree); /*翻转90度*/
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                File file = new File(App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache3");
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return uri;
    }

    /**
     * Points the day wheel at the list for the month's length and clamps day to that length,
     * without changing the selection; callers then select day-1. The leap-year test gives 2000 a
     * 29-day February and 2019 a 28-day one; the default branch covers 30-day months and any other
     * value of mounth.
     */
    public void setDayMount(WheelPicker wheelPicker,int mounth){
        List<String> days;
        switch (mounth){
            case 1:case 3:case 5: case 7:case 8: case 10: case 12:
                days = days31;
                break;
            case 2:
                if((year % 4 == 0) && (year % 100 != 0) ||(year % 400 == 0) ){
                    if(day>29){
                        day = 29;
                    }
                    days = days29;
                }else{
                    if(day>28){
                        day = 28;
                    }
                    days = days28;
                }
                break;
            default:
                if(day>30){
                    day = 30;
                }
                days = days30;
        }
        wheelPicker.setData(days);
    }
}
