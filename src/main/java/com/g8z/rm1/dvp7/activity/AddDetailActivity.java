/*
 * Collects one record and passes it on. The date comes from stored preferences or a date picker,
 * the address and note come from text fields, and the picture comes back from AllPhotoActivity
 * under a cache path keyed by photoInt. Saving needs a non-empty title and a decoded picture. It
 * then moves the picture to a file of its own, stores a UserRecordInfo, sets three preference
 * flags and hands the same values to a running HomeActivity before closing. The month is kept as
 * 1..12 here and lowered to a zero-based month only when it is given to DatePickerDialog or
 * Calendar.
 */
package com.g8z.rm1.dvp7.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.util.Calendar;

/**
 * 记录页：为一张卡片（或自定义里程碑）记下照片、日期、地点和心情，保存后进入分享页。
 */
public class AddDetailActivity extends BaseActivity {

    @BindView(R.id.tv_detail_title)
    public TextView tv_detail_title;
    @BindView(R.id.tv_detail_upload_picture)
    public TextView tv_detail_upload_picture;
    @BindView(R.id.et_detail_address)
    public EditText et_detail_address;
    @BindView(R.id.tv_add_detail_time)
    public TextView tv_add_detail_time;
    @BindView(R.id.et_detail_remake)
    public EditText et_detail_remake;
    @BindView(R.id.iv_detail_upload_picture)
    public ImageView iv_detail_upload_picture;
    @BindView(R.id.csl_add_detail_main)
    public ConstraintLayout csl_add_detail_main;
    @BindView(R.id.cc_detail_upload_picture)
    public ConstraintLayout cc_detail_upload_picture;
    @BindView(R.id.slv_add_detail)
    public ScrollView slv_add_detail;
    @BindView(R.id.tv_detail_save)
    public TextView tv_detail_save;
    @BindView(R.id.tv_detail_cancel)
    public TextView tv_detail_cancel;

    /**
     * Date shown on screen and saved with the record; month runs 1..12, so March is 3.
     */
    public int year, month, day;
    /**
     * The picture AllPhotoActivity wrote for this screen; empty until one is chosen.
     */
    public String photoPath = "";
    /**
     * Key of the cache file shared with AllPhotoActivity: the crop lands at FileUtil.IMG_CACHE2
     * followed by this number. The key is fixed for the life of this screen instance, so the
     * screen reads back its own file.
     */
    public int photoInt = this.hashCode();

    @Override
    public int getLayout() {
        return R.layout.activity_add_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only "red" and "blue" pick a themed background, and "red" maps to the pink drawable; any
        // other value, including the empty default, keeps the plain one.
        String theme = PreferenceUtil.getString("theme", "");
        if ("red".equals(theme)) {
            csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
        } else if ("blue".equals(theme)) {
            csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
        } else {
            csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);
        }
        String title = getIntent().getStringExtra("customTitle");
        // A missing customTitle leaves the title empty, which later stops saving with the title
        // toast.
        tv_detail_title.setText(title == null ? "" : title);
        // The opener stores today's date (month 1..12) before starting this screen.
        Calendar calendar = Calendar.getInstance();
        year = PreferenceUtil.getInt("mYear", calendar.get(Calendar.YEAR));
        month = PreferenceUtil.getInt("mMonth", calendar.get(Calendar.MONTH) + 1);
        day = PreferenceUtil.getInt("mDay", calendar.get(Calendar.DAY_OF_MONTH));
        showDate();
    }

    private void showDate() {
        tv_add_detail_time.setText(year + "年" + month + "月" + day + "日");
    }

    @OnClick({R.id.tv_add_detail_time, R.id.cc_detail_upload_picture, R.id.tv_detail_save, R.id.tv_detail_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_detail_time:
                // DatePickerDialog counts months from 0, so the stored month is lowered by one
                // going in and raised by one coming back: picking March gives m = 2 and stores
                // month = 3.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int y, int m, int d) {
                        year = y;
                        month = m + 1;
                        day = d;
                        showDate();
                    }
                }, year, month - 1, day).show();
                break;
            case R.id.cc_detail_upload_picture:
                // photoInt travels in the extras so AllPhotoActivity writes its crop to the path
                // this screen decodes in onActivityResult; request code 0 is not checked on
                // return.
                Intent album = new Intent(this, AllPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("photoInt", photoInt);
                album.putExtras(bundle);
                startActivityForResult(album, 0);
                break;
            case R.id.tv_detail_save:
                // Both checks return before save(), so nothing is stored or moved until a title
                // and a decoded picture exist.
                if ("".equals(tv_detail_title.getText().toString().trim())) {
                    CommonUtil.showToast(this, "请填写标题");
                    return;
                }
                if ("".equals(photoPath)) {
                    CommonUtil.showToast(this, "请添加一张照片");
                    return;
                }
                save();
                break;
            case R.id.tv_detail_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the code AllPhotoActivity sets after a finished crop; any other result, such as a
        // cancelled pick, leaves the current picture in place.
        if (resultCode == 105) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            // photoPath is set only when the file decodes, so an unreadable file still counts as
            // no picture for the save check.
            if (bitmap != null) {
                iv_detail_upload_picture.setImageBitmap(bitmap);
                tv_detail_upload_picture.setText("点击更换照片");
                photoPath = FileUtil.IMG_CACHE2 + photoInt;
            }
        }
    }

    /**
     * Stores the record and hands it to HomeActivity, which opens the success page for request
     * 111 and refreshes the memories when it closes.
     */
    private void save() {
        String title = tv_detail_title.getText().toString().trim();
        String remake = et_detail_remake.getText().toString().trim();
        String address = et_detail_address.getText().toString().trim();
        String time = tv_add_detail_time.getText().toString();
        // The chosen day at the current time of day, so records of one day keep their order.
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the minus one: day 5 of month 3 becomes March 5 in the
        // Calendar.
        calendar.set(year, month - 1, day);
        // The picture moves out of the reusable cache name, so every record owns its own file
        // (records are deleted by photoAddress).
        File photo = new File(getFilesDir(), "record_" + System.currentTimeMillis() + ".jpg");
        new File(photoPath).renameTo(photo);
        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setRemake(remake);
        info.setPhotoAddress(photo.getPath());
        info.setRemakeAddress(address);
        info.setTime(time);
        // timeNum is the millisecond value of that calendar; photoShareType starts at 0, the index
        // of the first template on the share page.
        info.setTimeNum(calendar.getTimeInMillis());
        info.setPhotoShareType(0);
        info.save();
        PreferenceUtil.put("pushRemake", true);
        PreferenceUtil.put("redTips", true);
        // A new record makes an album video built before it out of date.
        PreferenceUtil.put("newBuildVideo", true);
        // Only the first HomeActivity found in the activity list gets the record. With none
        // running, the record is still stored but no share page opens, and this screen closes
        // either way.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).intentGo(title, remake, photo.getPath(), address, time, 0);
                break;
            }
        }
        finish();
    }
}
