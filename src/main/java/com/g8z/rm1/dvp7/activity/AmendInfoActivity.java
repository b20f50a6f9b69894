/*
 * Lets the user fill in or change a baby profile of name, sex, birth date and head photo, keeping
 * each value in PreferenceUtil and mirroring it in the m* fields and the text views. initView
 * loads the stored values and today's date. onViewClicked then routes taps to the birth wheel
 * dialog, the sex dialog, the name screen or the photo source dialog. Photo results return through
 * onActivityResult: a camera shot is sent to ImageCropActivity, and each cropped image is read
 * back from a cache path keyed by photoInt. The skip button writes the four values back and closes
 * the screen once at least one of them is filled.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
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

public class AmendInfoActivity extends BaseActivity {
    /**
     * Path of the camera output file, set by openCamera and passed as the crop source when the
     * camera returns.
     */
    public String cameraPath;
    @BindView(R.id.tv_input_birth)
    public TextView tv_input_birth;
    @BindView(R.id.tv_input_sex)
    public TextView tv_input_sex;
    @BindView(R.id.tv_input_name)
    public TextView tv_input_name;
    @BindView(R.id.iv_default_head)
    public ImageView iv_default_head;
    @BindView(R.id.btn_complete)
    public Button btn_complete;
    @BindView(R.id.rl_my_head)
    public RelativeLayout rl_my_head;
    @BindView(R.id.iv_my_head)
    public ImageView iv_my_head;
    @BindView(R.id.csl_amend_bg)
    public ConstraintLayout csl_amend_bg;
    /**
     * nowYear, nowMonth and nowDay hold today's date from the end of initView and act as the upper
     * limit of the birth wheels. year, month and day are the working selection that the wheel
     * listeners change and the confirm action saves; their 2019/1/1 start values are replaced in
     * initView.
     */
    public int nowYear;
    public int year = 2019;
    public int nowMonth;
    public int month = 1;
    public int nowDay;
    public int day = 1;

    /**
     * Assigned in showBottomDialog and reused by onRequestPermissionsResult, so the permission
     * path relies on that dialog having been built first.
     */
    public g anyLayer;
    public OSS oss;
    /**
     * filepath, mName, mBirth and mSex are what the skip button checks and saves; an empty string
     * means the item was not filled in.
     */
    public String filepath = "";
    public String mName = "";
    public String mBirth = "";
    public String mSex = "";
    /**
     * Time of the last accepted click, shared by every click handler, so a tap on one control
     * within the debounce window of a tap on another is ignored as well.
     */
    public long currentTime = 0;
    /**
     * Filled in the birth dialog's bind callback and picked by setDayMount by month length; the
     * entry at index i is day i + 1, which keeps day - 1 a valid wheel position.
     */
    public List<String> days28 = new ArrayList<>();
    public List<String> days29 = new ArrayList<>();
    public List<String> days30 = new ArrayList<>();
    public List<String> days31 = new ArrayList<>();
    /**
     * Set to the stored head path when one exists.
     */
    public String ossPath = "";

    @Override
    public int getLayout() {
        return R.layout.activity_amend_info;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        String babyName;
        // A stored name is shown and greyed with #666666, the colour every filled field uses here;
        // otherwise the layout's text stays.
        if (!"".equals(PreferenceUtil.getString("name",""))) {
            babyName = PreferenceUtil.getString("name","");
            tv_input_name.setText(babyName);
            tv_input_name.setTextColor(Color.parseColor("#666666"));
        }else {
            babyName = "";
        }
        String babyBirth;
        // Year, month and day are stored as separate ints with 0 as the default, so "0.0.0" is the
        // joined form when no date was saved and the text view then keeps its layout text.
        if (!"0.0.0".equals(PreferenceUtil.getInt("year",0)+"."+PreferenceUtil.getInt("month",0)+"."+PreferenceUtil.getInt("day",0))){
            babyBirth = PreferenceUtil.getInt("year",0)+"."+PreferenceUtil.getInt("month",0)+"."+PreferenceUtil.getInt("day",0);
            tv_input_birth.setText(babyBirth);
            tv_input_birth.setTextColor(Color.parseColor("#666666"));
        }else {
            babyBirth = PreferenceUtil.getInt("year",0)+"."+PreferenceUtil.getInt("month",0)+"."+PreferenceUtil.getInt("day",0);
        }
        String babySex;
        // Stored sex "女" picks the pink placeholder head and "男" the blue one; any other value
        // leaves the layout's image.
        if (PreferenceUtil.getString("sex","").equals("女")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
        }else if (PreferenceUtil.getString("sex","").equals("男")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
        }
        if (!"".equals(PreferenceUtil.getString("sex",""))) {
            babySex = PreferenceUtil.getString("sex","");
            tv_input_sex.setText(babySex);
            tv_input_sex.setTextColor(Color.parseColor("#666666"));
        }else {
            babySex = "";
        }
        String headPath;
        if (!"".equals(PreferenceUtil.getString("headPath",""))) {
            headPath = PreferenceUtil.getString("headPath", "");
        }else {
            headPath = "";
        }
        mSex = babySex;
        mBirth = babyBirth;
        mName = babyName;
        filepath = headPath;
        btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
        setButtonColor();
        // With a stored head path the placeholder is hidden and the stored image is loaded with a
        // rounded transform of radius 24.
        if (!"".equals(headPath)) {
            iv_default_head.setVisibility(View.GONE);
            rl_my_head.setVisibility(View.VISIBLE);
            Glide.with(this).load(headPath).
                    transform(new GlideRoundTransform(this,24)).into(iv_my_head);
            ossPath = headPath;
        }
        Log.e("asf1a3f",headPath);
        //主题设置
        String theme = PreferenceUtil.getString("theme","");
        // The background changes only for a non-empty theme: "red" gives the pink background,
        // "blue" the blue one, any other value the default; an empty theme leaves the layout
        // background as it is.
        if (!"".equals(theme)){
            if (theme.equals("red")){
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            }else if (theme.equals("blue")){
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            }else {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }
        // Calendar.MONTH is zero-based, so adding 1 yields 1..12. Today's values become both the
        // starting selection and the fixed upper limit.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DATE);
        nowYear = year;
        nowMonth = month;
        nowDay = day;
    }

    /**
     * A stored year of 0 means no date has been saved, so the wheels start at today; otherwise
     * they start at the stored date. The wheels are filled in the bind callback, and the confirm
     * action writes the result.
     */
    private void showBirthDialog() {
        Calendar c = Calendar.getInstance();
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        if (year == 0) {
            this.year = c.get(Calendar.YEAR);
            this.month = c.get(Calendar.MONTH) + 1;
            this.day = c.get(Calendar.DATE);
        } else {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        // Filled inside bind. nowMonths and nowDays hold only the months up to the current one and
        // the days up to today.
        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> nowMonths = new ArrayList<>();
        List<String> nowDays = new ArrayList<>();
        g layer = g.a(this);
        layer.b(R.layout.dialog_select_birth);
        layer.a(ContextCompat.getColor(this, R.color.whitecc));
        layer.b(false);
        layer.d(Gravity.BOTTOM);
        layer.a(R.id.iv_dialog_close, new int[]{R.id.rl_dialog_dismiss});
        layer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });

        layer.a(new i_2.n_2() {

            @Override
            public void bind(g anyLayer) {

                // The four day lists are fields shared with setDayMount, so they are cleared
                // before refilling. Without the clear, each opening of the dialog would append a
                // second run of 1..31 and the day positions would stop matching day - 1. The
                // years, months, nowMonths and nowDays lists are locals created per dialog call
                // and need no clearing.
                if (!days28.isEmpty()) {
                    days28.clear();
                }
                if (!days29.isEmpty()) {
                    days29.clear();
                }
                if (!days30.isEmpty()) {
                    days30.clear();
                }
                if (!days31.isEmpty()) {
                    days31.clear();
                }
                // The year wheel runs from 1901 to nowYear, so a year sits at position year -
                // 1901; for example 2019 is at position 118.
                for (int i = 1901; i <= nowYear; i++) {
                    years.add(i + "");
                }
                for (int i = 1; i < 13; i++) {
                    months.add(i + "");
                }
                for (int i = 1; i < 32; i++) {
                    days31.add(i + "");
                }
                for (int i = 1; i < 31; i++) {
                    days30.add(i + "");
                }
                for (int i = 1; i < 30; i++) {
                    days29.add(i + "");
                }
                for (int i = 1; i < 29; i++) {
                    days28.add(i + "");
                }

                // nowMonths holds months 1..nowMonth. It limits the month wheel when the selected
                // year is the current year, so no future month can be picked.
                for (int i = 1; i <= nowMonth; i++) {
                    nowMonths.add(i + "");
                }

                // nowDays (1..nowDay) serves as the day list when the current month of the current
                // year is selected.
                for (int i = 1; i <= nowDay; i++) {
                    nowDays.add(i + "");
                }

                WheelPicker wheelpickerYear = anyLayer.c(R.id.wheelpicker_year);
                final WheelPicker wheelpickerMonth = anyLayer.c(R.id.wheelpicker_month);
                final WheelPicker wheelpickerDay = anyLayer.c(R.id.wheelpicker_day);
                wheelpickerYear.setData(years);
                wheelpickerYear.setSelectedItemPosition(AmendInfoActivity.this.year - 1901);

                // In the current year the month wheel is cut to nowMonths, and in the current
                // month the day wheel is cut to nowDays. In every other case setDayMount picks the
                // list by month length and clamps day.
                if (AmendInfoActivity.this.year == nowYear) {
                    wheelpickerMonth.setData(nowMonths);
                    if (AmendInfoActivity.this.month == nowMonth) {
                        wheelpickerDay.setData(nowDays);
                    } else {
                        setDayMount(wheelpickerDay, AmendInfoActivity.this.month);
                    }
                } else {
                    wheelpickerMonth.setData(months);
                    setDayMount(wheelpickerDay, AmendInfoActivity.this.month);
                }
                // Positions are zero-based, hence month - 1 and day - 1.
                wheelpickerMonth.setSelectedItemPosition(AmendInfoActivity.this.month - 1);
                wheelpickerDay.setSelectedItemPosition(AmendInfoActivity.this.day - 1);

                // Turns the position back into a year. In the current year, month is pulled down
                // to nowMonth if it is later, and when that is the current month, day is pulled
                // down to nowDay. Example: today is 2024-05-10 and the selection is 2023-08-20;
                // picking 2024 gives month 5 and day 10.
                wheelpickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        AmendInfoActivity.this.year = position + 1901;
                        if (AmendInfoActivity.this.year == nowYear) {
                            wheelpickerMonth.setData(nowMonths);
                            if (nowMonth < AmendInfoActivity.this.month) {
                                AmendInfoActivity.this.month = nowMonth;
                            }
                            if (AmendInfoActivity.this.month == nowMonth) {
                                wheelpickerDay.setData(nowDays);
                                if (AmendInfoActivity.this.day > nowDay) {
                                    AmendInfoActivity.this.day = nowDay;
                                }
                            } else {
                                setDayMount(wheelpickerDay, AmendInfoActivity.this.month);
                            }
                        } else {
                            wheelpickerMonth.setData(months);
                            setDayMount(wheelpickerDay, AmendInfoActivity.this.month);
                        }
                        // Day is set before month here. setDayMount has already clamped day to the
                        // month length, and in the nowMonth branch day is clamped to nowDay, so it
                        // stays inside the nowDays list.
                        wheelpickerDay.setSelectedItemPosition(AmendInfoActivity.this.day - 1);
                        wheelpickerMonth.setSelectedItemPosition(AmendInfoActivity.this.month - 1);
                    }
                });

                // setDayMount runs first so day is clamped to the new month's length; for example
                // day 31 and picking April gives day 30. For the current month of the current year
                // the list is then replaced by nowDays and day is clamped to nowDay.
                wheelpickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        AmendInfoActivity.this.month = position + 1;
                        setDayMount(wheelpickerDay, AmendInfoActivity.this.month);
                        if (AmendInfoActivity.this.year == nowYear && AmendInfoActivity.this.month == nowMonth) {
                            wheelpickerDay.setData(nowDays);
                            if (AmendInfoActivity.this.day > nowDay) {
                                AmendInfoActivity.this.day = nowDay;
                            }
                        }
                        wheelpickerDay.setSelectedItemPosition(AmendInfoActivity.this.day - 1);
                    }
                });

                // Only records the day. The list shown holds only valid days, so no clamping is
                // needed.
                wheelpickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        AmendInfoActivity.this.day = position + 1;
                    }
                });

            }
        });
        // Writes the date as year.month.day without zero padding, for example 2019.3.5. It stores
        // the three ints that initView and showBirthDialog read back, plus the joined "birth"
        // string.
        layer.a(R.id.iv_dialog_select, new i_2.o_2() {

            @Override
            public void onClick(g anyLayer, View v) {
                tv_input_birth.setText(AmendInfoActivity.this.year + "." + AmendInfoActivity.this.month + "." + AmendInfoActivity.this.day);
                tv_input_birth.setTextColor(Color.parseColor("#666666"));
                PreferenceUtil.put("year", AmendInfoActivity.this.year);
                PreferenceUtil.put("month", AmendInfoActivity.this.month);
                PreferenceUtil.put("day", AmendInfoActivity.this.day);
                PreferenceUtil.put("birth",AmendInfoActivity.this.year + "." + AmendInfoActivity.this.month + "." + AmendInfoActivity.this.day);
                setButtonColor();
                anyLayer.a();

            }
        });
        layer.d();
    }
    public void setButtonColor() {
    }


    /**
     * Each choice updates the placeholder icon, the text view, mSex and the "sex" preference,
     * which is what initView reads to choose the icon next time.
     */
    private void showSelectSexDialog() {
        g layer = g.a(this);
        layer.b(R.layout.dialog_select_sex);
        layer.a(ContextCompat.getColor(this, R.color.whitecc));
        layer.b(false);
        layer.d(Gravity.BOTTOM);
        layer.a(R.id.rl_dialog_dismiss, new int[0]);
        layer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View target) {
                return f_2.c(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.d(target);
            }
        });
        layer.a(R.id.iv_sex_boy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View v) {
                iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
                tv_input_sex.setText("男");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "男";
                PreferenceUtil.put("sex", "男");
                setButtonColor();
                anyLayer.a();

            }
        });
        layer.a(R.id.iv_sex_girl, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View v) {
                iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
                tv_input_sex.setText("女");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "女";
                PreferenceUtil.put("sex", "女");
                anyLayer.a();
            }
        });
        layer.d();
    }

    /**
     * February uses the year field: a year is leap when it is divisible by 4 but not by 100, or
     * divisible by 400. So 2020 gives 29 days and 2019 gives 28. Months 4, 6, 9, 11 and any other
     * value fall to 30. day is clamped so position day - 1 stays inside the chosen list; 31-day
     * months need no clamp because day never exceeds 31.
     */
    public void setDayMount(WheelPicker wheelpickerDay, int month) {
        List<String> days;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = this.days31;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    days = this.days29;
                    if (AmendInfoActivity.this.day > 29) {
                        AmendInfoActivity.this.day = 29;
                    }
                } else {
                    days = this.days28;
                    if (AmendInfoActivity.this.day > 28) {
                        AmendInfoActivity.this.day = 28;
                    }
                }
                break;
            default:
                days = this.days30;
                if (AmendInfoActivity.this.day > 30) {
                    AmendInfoActivity.this.day = 30;
                }
                break;
        }
        wheelpickerDay.setData(days);
    }

    /**
     * Deletes and recreates output_photo.jpg in the external cache directory so the camera writes
     * into a fresh file, and remembers its path. An IOException is only printed.
     */
    private void openCamera() {
        File file = new File(getExternalCacheDir(), "output_photo.jpg");
        cameraPath = file.getPath();
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(AmendInfoActivity.this,
                       this.getPackageName()+".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result comes back to onActivityResult under PHOTO_REQUEST_CAREMA (102).
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }
    // 旋转90度时将图片旋转后另存,并返回新文件的uri
    public Uri getUri(Uri uri, int degree) {
        // Only 90 degrees is handled; any other value returns the input uri unchanged. The whole
        // image is decoded, rotated with a Matrix and written as JPEG at quality 100 to img_cache3
        // under the app files directory, overwriting it on every call.
        if (degree == 90) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                //*创建操作图片是用的matrix对象
                Matrix matrix = new Matrix();
                //*执行图片的旋转动作
                matrix.postRotate(degree);
                //*创建并返回旋转后的位图对象
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                //*设置旋转后的输出路径
                File rotatedFile = new File(App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache3");
                //*将旋转后的位图保存到新路径下*
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(rotatedFile))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the write fails the exception is only printed and the file uri is still
                // returned; if opening the input fails, the original uri is returned.
                uri = Uri.fromFile(rotatedFile);// /将保存后图片路径转为uri路径
                return uri;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270. Any other tag value, a
     * null path or a read error gives 0. The result fits getUri's degree parameter.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        if (path == null) return degree;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public Uri imageUri;
    /**
     * JPEG bytes of the head image last shown. Each new crop is compared against them so an
     * identical image is not reloaded. It starts as 1024 zero bytes, so the first crop counts as
     * new.
     */
    public byte[] photoBytes = new byte[1024];

    @OnClick({R.id.cls_input_birth, R.id.cls_input_name, R.id.cls_input_sex, R.id.ll_head_input, R.id.iv_skip_input, R.id.btn_complete})
    public void onViewClicked(View view) {
        // The skip button also has the 1000 ms debounce. Birth is saved from the text view rather
        // than mBirth, so it stores the date exactly as shown, and "headPath" gets the crop cache
        // path when a photo was chosen.
        if (view.getId()==R.id.iv_skip_input){
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            if (filepath.equals("") && mName.equals("") && mBirth.equals("") && mSex.equals("")) {
                CommonUtil.showToast(this, "至少填入一项信息才可完成哦～");
            }else {
                    PreferenceUtil.put("headPath",filepath);
                    PreferenceUtil.put("name",mName);
                    PreferenceUtil.put("birth",tv_input_birth.getText().toString());
                    PreferenceUtil.put("sex",mSex);
                    finish();
            }
        }else {
            switch (view.getId()) {
                case R.id.cls_input_birth:
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    showBirthDialog();
                    break;
                case R.id.cls_input_name:
                        // The current text is stored under "babyName" and also sent as an extra.
                        // The chosen name returns as resultCode 106 with a "name" extra.
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        Intent intent = new Intent(this, GetNameActivity.class);
                        Bundle bundle = new Bundle();
                        PreferenceUtil.put("babyName",tv_input_name.getText().toString());
                        bundle.putString("babyName",tv_input_name.getText().toString());
                        intent.putExtras(bundle);
                        this.startActivityForResult(intent, 0);
                    break;
                case R.id.cls_input_sex:
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    showSelectSexDialog();
                    break;
                case R.id.ll_head_input:
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    showBottomDialog();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Hash code of this activity instance, appended to FileUtil.IMG_CACHE2 to form the cache file
     * that onActivityResult decodes. It is passed to AllPhotoActivity as "photoInt", while the
     * crop intent gets the full path built the same way.
     */
    public int photoInt = this.hashCode();
    /**
     * The photo source dialog is kept in anyLayer because onRequestPermissionsResult needs it too.
     * Its album and camera items use a shorter 300 ms debounce on the shared currentTime.
     */
    private void showBottomDialog() {
        anyLayer = g.a(this);
        anyLayer.b(R.layout.layout_dialog_picture);
        anyLayer.a(ContextCompat.getColor(this, R.color.whitecc));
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
        anyLayer.a(R.id.rl_dialog_outside, new int[]{R.id.rl_dialog_cancel});

        anyLayer.a(new i_2.n_2() {

            @Override
            public void bind(g anyLayer) {
            }
        });
        anyLayer.a(R.id.rl_dialog_album, new i_2.o_2() {

            @Override
            public void onClick(g anyLayer, View v) {
                if (System.currentTimeMillis() - currentTime<300){
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Without storage permission, the first tap shows an explanation through
                // NotifyUtil, and onKnow requests the permission with code 0. The "storage"
                // preference marks that the explanation was shown, so later taps only show a
                // toast. With permission, AllPhotoActivity starts directly.
                if (ContextCompat.checkSelfPermission(AmendInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    if (!PreferenceUtil.getBoolean("storage",false)){
                        PreferenceUtil.put("storage",true);
                        NotifyUtil.setHomePermission(AmendInfoActivity.this, 1,new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                ActivityCompat.requestPermissions(AmendInfoActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            }

                            @Override
                            public void onRefused() {

                            }
                        });
                    }else {
                        CommonUtil.showToast(AmendInfoActivity.this,"请开启存储权限");
                    }
                }else {
                    Intent intent = new Intent(AmendInfoActivity.this, AllPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("photoInt", photoInt);
                    intent.putExtras(bundle);
                    // Request code 0 is shared with the name screen; the two results are told
                    // apart by resultCode 105 or 106, not by request code.
                    startActivityForResult(intent, 0);
                    anyLayer.a();
                }
            }
        });
        anyLayer.a(R.id.rl_dialog_take_phone, new i_2.o_2() {

            @Override
            public void onClick(g anyLayer, View v) {
                if (System.currentTimeMillis() - currentTime<300){
                    return;
                }
                currentTime = System.currentTimeMillis();
                openCamera();
                anyLayer.a();
            }

        });
        anyLayer.d();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No UI update once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Decodes the cache file and compares its JPEG bytes, as strings from Arrays.toString,
        // with photoBytes. Only a changed image replaces the placeholder, loads with radius 24 and
        // becomes filepath.
        if (resultCode == 105) {//裁剪头像成功
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
                if (bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    if (!Arrays.toString(photoBytes).equals(Arrays.toString(bos.toByteArray()))) {
                        photoBytes = bos.toByteArray();
                        iv_default_head.setVisibility(View.GONE);
                        rl_my_head.setVisibility(View.VISIBLE);
                        Glide.with(this).load(photoBytes).transform(new GlideRoundTransform(this,24)).into(iv_my_head);
                        bitmap.recycle();
                        filepath = FileUtil.IMG_CACHE2 + photoInt;
                        btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
                    }
                }
        }else if(resultCode == 106){//从起名页面跳转回来
            // Null data means nothing was returned, so the name stays unchanged.
            if (data != null) {
                mName = data.getStringExtra("name");
                setButtonColor();
                PreferenceUtil.put("name",mName);
                tv_input_name.setText(mName);
                tv_input_name.setTextColor(Color.parseColor("#666666"));
            }
        }

        // The request code is checked separately from the result-code branches above. The cropper
        // is started only for a taken photo, when imageUri was set.
        if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {//拍照
            Log.e("asf2asafs","111");
            if (imageUri != null) {
                Log.e("saf2aafsa",cameraPath+" ");
                startActivityForResult(ImageCropActivity.createIntent(this,cameraPath,FileUtil.IMG_CACHE2 + photoInt,getCropAreaStr()),5003);
            }else {
                CommonUtil.showToast(this,"获取图片错误,请重试");
            }

        }else if (requestCode == 5003) {//裁剪头像成功
            // Same handling as resultCode 105 but with corner radius 34. The button background is
            // set here even when decoding fails or the image is unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                if (!Arrays.toString(photoBytes).equals(Arrays.toString(bos.toByteArray()))) {
                    photoBytes = bos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);
                    Glide.with(this).load(photoBytes).transform(new GlideRoundTransform(this,34)).into(iv_my_head);
                    bitmap.recycle();
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                }
            }
            btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);

        }
    }

    /**
     * Builds a square crop area half the screen width on a side, centred on screen, as "x1, y1,
     * x2, y2". For a 1080x1920 screen: centerX 540, halfSide 270, centerY 960, giving "270, 690,
     * 810, 1230".
     */
    private String getCropAreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int centerX = dm.widthPixels / 2;
        int halfSide = centerX / 2;
        int centerY = dm.heightPixels / 2;
        return (centerX - halfSide) + ", " + (centerY - halfSide) + ", " + (centerX + halfSide) + ", " + (centerY + halfSide);
    }
    private static final int PHOTO_REQUEST_CAREMA = 102;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array returns at once. A storage grant starts AllPhotoActivity
        // exactly as the album item does.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) return;
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(AmendInfoActivity.this, AllPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("photoInt", photoInt);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                anyLayer.a();
            }
        }else if (permissions[0].equals(Manifest.permission.CAMERA)){
            // The camera branch needs exactly two permissions, both granted. It then opens the
            // camera with code 102, so the shot reaches the camera branch of onActivityResult.
            if (permissions.length != 2) return;
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED||grantResults[1] != PackageManager.PERMISSION_GRANTED) return;
            anyLayer.a();
            RxPhotoUtils.openCameraImage(this,PHOTO_REQUEST_CAREMA);
        }
    }

}
