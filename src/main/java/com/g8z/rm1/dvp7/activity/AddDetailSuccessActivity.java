/*
 * Builds a share card from the extras of one saved record and lets the user restyle it with one of
 * twelve templates. A template's index picks a colour from MB_COLORS and a figure from MB_PEOPLE.
 * A tap in BabyMbAdapter reaches clickBottomMb: an open template is applied at once, while a
 * locked one is remembered in clickPosition and opens the pro dialog. Buying or restoring there
 * sets the isPro preference and shows a confirmation layer whose button calls proPushUi to apply
 * the remembered template. Saving and sharing both first render the card into the system gallery,
 * so each successful share also adds a gallery image.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.BabyMbAdapter;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.util.ArrayList;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

/**
 * 记录成功页：把刚保存的记录排成一张图片，底部十二个模版切换样式（除第一个外需高级版或完成任务），
 * 可保存到相册或分享。关闭后回到首页（请求码 111），回忆页随之刷新。
 */
public class AddDetailSuccessActivity extends BaseActivity {

    /**
     * Picture of each template, in BabyMbAdapter's order.
     */
    public static final int[] MB_PEOPLE = {R.mipmap.icon_add_detail_success_select_1, R.mipmap.icon_add_detail_success_select_8,
            R.mipmap.icon_add_detail_success_select_9, R.mipmap.icon_add_detail_success_select_10, R.mipmap.icon_add_detail_success_select_11,
            R.mipmap.icon_add_detail_success_select_12, R.mipmap.icon_add_detail_success_select_2, R.mipmap.icon_add_detail_success_select_3,
            R.mipmap.icon_add_detail_success_select_4, R.mipmap.icon_add_detail_success_select_5, R.mipmap.icon_add_detail_success_select_6,
            R.mipmap.icon_add_detail_success_select_7};
    /**
     * Card colour of each template.
     */
    public static final String[] MB_COLORS = {"#FFF6D9", "#DDEBFF", "#E2F5E1", "#FFE1E8", "#EFE3FF", "#FFE9D6",
            "#D9F3F5", "#F5F0E6", "#FFF0F5", "#E8F0D8", "#E6E6FA", "#FDEBD0"};

    public ConstraintLayout cl_share_card;
    public ImageView iv_share_people;
    public BabyMbAdapter babyMbAdapter;
    /**
     * Record values read from the extras in initView, empty when a key is missing; title and
     * remake also become the gallery image's title and description.
     */
    public String title, remake, photoAddress, remakeAddress, time;
    /**
     * The template last tapped; a locked one is applied once pro or the task reward arrives.
     */
    public int clickPosition;
    /**
     * Last pro dialog layer built by showProDialog, null until the first one; showProDialog and
     * hideAnyLayer both test it before acting.
     */
    public g anyLayer = null;
    /**
     * Time of the last accepted tap on the dialog's restore, agreement, privacy or buy entry; all
     * four share it.
     */
    public long currentTime = 0L;

    @Override
    public int getLayout() {
        return R.layout.activity_add_detail_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title", "");
        remake = bundle.getString("Remake", "");
        photoAddress = bundle.getString("PhotoAddress", "");
        remakeAddress = bundle.getString("RemakeAddress", "");
        time = bundle.getString("Time", "");
        // photoShareType picks the starting template and must lie in 0..11, the range of both
        // template arrays; it is 0 when absent.
        clickPosition = bundle.getInt("photoShareType", 0);

        cl_share_card = findViewById(R.id.cl_share_card);
        iv_share_people = findViewById(R.id.iv_share_people);
        ((ImageView) findViewById(R.id.iv_share_photo)).setImageBitmap(BitmapFactory.decodeFile(photoAddress));
        ((TextView) findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) findViewById(R.id.tv_share_time)).setText(time);
        ((TextView) findViewById(R.id.tv_share_remake)).setText(remake);
        TextView tv_share_address = findViewById(R.id.tv_share_address);
        tv_share_address.setText(remakeAddress);
        // The address row is removed when no address was entered, so the card shows no empty line.
        tv_share_address.setVisibility("".equals(remakeAddress) ? View.GONE : View.VISIBLE);

        RecyclerView rc_baby_mb = findViewById(R.id.rc_baby_mb);
        rc_baby_mb.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        babyMbAdapter = new BabyMbAdapter(this);
        rc_baby_mb.setAdapter(babyMbAdapter);
        // Applies the starting template before any tap, so the adapter's mark, the card colour and
        // the figure agree from the start.
        selectMb(clickPosition);

        findViewById(R.id.tv_success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_success_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                // saveToAlbum has already shown a toast on failure or asked for permission, so
                // only success needs a message here.
                if (saveToAlbum() != null) {
                    CommonUtil.showToast(AddDetailSuccessActivity.this, "已保存到相册");
                }
            }
        });
        findViewById(R.id.btn_success_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                // The card is inserted into the gallery again on each share, and the returned
                // content uri string is parsed back into a Uri for EXTRA_STREAM. A null means the
                // insert failed or permission was just requested.
                String uri = saveToAlbum();
                if (uri == null) return;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }
        });
    }

    /**
     * Keeps the adapter's mark, the card background and the figure picture in step, all taken from
     * the same index.
     */
    private void selectMb(int position) {
        babyMbAdapter.pushData(position);
        cl_share_card.setBackgroundColor(Color.parseColor(MB_COLORS[position]));
        iv_share_people.setImageResource(MB_PEOPLE[position]);
    }

    /**
     * Puts the picture of the card into the gallery; returns its uri, or null with a toast.
     */
    private String saveToAlbum() {
        // Before Android 10 the gallery insert needs WRITE_EXTERNAL_STORAGE. Without it, the
        // request (code 1) is shown and null is returned at once, so the current tap ends without
        // saving and without a toast. From Android 10 on, no permission is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return null;
        }
        // The card layout is turned into a bitmap and stored with title and remake as the image's
        // title and description; insertImage answers with the new content uri, or null on failure.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), CommonUtil.viewConversionBitmap(cl_share_card), title, remake);
        if (uri == null) {
            CommonUtil.showToast(this, "保存失败，请重试");
        }
        return uri;
    }

    /**
     * Called by BabyMbAdapter for a tap on another template; a locked one opens the pro dialog.
     */
    public void clickBottomMb(int position, boolean canSelect) {
        // The position is stored even for a locked template, which is what lets proPushUi apply it
        // once access arrives.
        clickPosition = position;
        if (canSelect) {
            selectMb(position);
        } else {
            showProDialog(false);
        }
    }

    /**
     * Pro or the task reward arrived: every template is open now, and the one tapped is applied.
     */
    public void proPushUi() {
        selectMb(clickPosition);
    }

    /**
     * Builds and shows the pro layer. Its bind callback fills proBeans with four privilege
     * pictures for the looping pager and sets the prices. The click handlers for the task route,
     * restore, agreement, privacy and buy are registered before the final call.
     */
    public void showProDialog(boolean task) {
        ArrayList<ProBean> proBeans = new ArrayList<>();
        // Returns before building anything when an earlier layer exists and its c() reports true,
        // the same test hideAnyLayer uses.
        if (anyLayer != null && anyLayer.c()) return;

        anyLayer = g.a(this)
                .b(R.layout.dialog_pro_centre)//加载布局
                .a(ContextCompat.getColor(this, R.color.whitecc))
                .b(false)
                .d(Gravity.BOTTOM);

        anyLayer.a(R.id.iv_pro_centre_back, new int[]{});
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
        anyLayer.a(new i_2.n_2() {
            @Override
            public void bind(g anyLayer) {
                TextView tv_pro_centre_38 = anyLayer.b().findViewById(R.id.tv_pro_centre_38);
                TextView tv_18 = anyLayer.b().findViewById(R.id.tv_18);
                // Current price from CommonUtil.getPrice(), the same value buy() passes to
                // PayUtil.
                tv_18.setText(CommonUtil.getPrice());
                ImageView iv_pro_centre_1 = anyLayer.c(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = anyLayer.c(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = anyLayer.c(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = anyLayer.c(R.id.iv_pro_centre_4);
                LoopViewPager vp_pro = anyLayer.c(R.id.vp_pro);
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_1));
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_2));
                vp_pro.setAdapter(new ProAdapter(proBeans, AddDetailSuccessActivity.this));
                vp_pro.setLooperPic(true);
                vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                        ImageView view;
                        if (position == 0) {
                            view = iv_pro_centre_1;
                        } else if (position == 1) {
                            view = iv_pro_centre_2;
                        } else if (position == 2) {
                            view = iv_pro_centre_3;
                        } else if (position == 3) {
                            view = iv_pro_centre_4;
                        } else {
                            return;
                        }
                        view.setBackgroundResource(R.drawable.circle_black);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                Button bt_pro_buy = anyLayer.c(R.id.bt_pro_buy);
                addScaleTouch(bt_pro_buy);
                // setFlags replaces the paint flags, so anti-aliasing is set again alongside the
                // strike-through. The struck price comes from the original_price config, with "40"
                // as the fallback.
                tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                ConstraintLayout cl_one_month_pro = anyLayer.c(R.id.cl_one_month_pro);
                // The free task route is offered unless the dialog came from a task or the
                // one-month reward is already used.
                if (task || PreferenceUtil.getBoolean("oneMonthPro", false)) {
                    cl_one_month_pro.setVisibility(View.INVISIBLE);
                }
            }
        });
        anyLayer.a(R.id.cl_one_month_pro, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // The task route runs through TaskDialogUtil with argument 1 instead of paying.
                TaskDialogUtil.getInstance().showStartTaskDialog(AddDetailSuccessActivity.this, 1);
            }
        });
        anyLayer.a(R.id.cl_theme_cancel, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                anyLayer.a();
            }
        });
        anyLayer.a(R.id.tv_restore, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                // One-second guard: a tap accepted at 10000 ms blocks any tap on restore,
                // agreement, privacy or buy until 11000 ms, because all four share currentTime.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                restore();
            }
        });
        anyLayer.a(R.id.tv_pro_use, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(AddDetailSuccessActivity.this, Enum.UrlType.UrlTypeUserAgreement);
            }
        });
        anyLayer.a(R.id.tv_pro_policy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(AddDetailSuccessActivity.this, Enum.UrlType.UrlTypePrivacy);
            }
        });
        anyLayer.a(R.id.bt_pro_buy, new i_2.o_2() {
            @Override
            public void onClick(g anyLayer, View view) {
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                buy();
            }
        });
        anyLayer.d();
    }

    public void buy() {
        // Pays CommonUtil.getPrice() through PayUtil; only the success callback is handled here.
        PayUtil.pay(AddDetailSuccessActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                hideAnyLayer();
                // isPro is stored before showGoPro, so it stays set whether or not the
                // confirmation's button is tapped.
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    public void restore() {
        // Runs the same steps as buy() once a purchase is restored: hideAnyLayer, the isPro flag,
        // then the confirmation.
        PayUtil.restorePay(AddDetailSuccessActivity.this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                hideAnyLayer();
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    private void showGoPro() {
        // TaskDialogUtil's layer is hidden first, since the pro layer's task route may have opened
        // it.
        TaskDialogUtil.getInstance().hideAnyLayer();
        g mAnyLayer = g.a(this)
                .b(R.layout.dialog_vip_pro)//加载布局
                .a(false)//安卓物理返回键是否可关闭弹层
                .d(Gravity.BOTTOM)
                .a(ContextCompat.getColor(this, R.color.black99)) //背景颜色
                .b(false);//点击蒙层是否可关闭弹层
        // Only this button calls proPushUi, so the template remembered in clickPosition is applied
        // after the user confirms.
        mAnyLayer.a(R.id.btn_update, (dialog, view) -> {
            dialog.a();
            proPushUi();
        });
        mAnyLayer.d();
    }

    public void hideAnyLayer() {
        // Does nothing when no layer was built or c() reports false, so buy and restore can call
        // it in either case.
        if (anyLayer != null && anyLayer.c()) {
            anyLayer.a();
        }
    }
}
