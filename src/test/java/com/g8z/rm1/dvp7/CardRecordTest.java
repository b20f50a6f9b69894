/*
 * Runs the milestone-record flow across HomeActivity, AddDetailActivity, AddDetailSuccessActivity,
 * CustomsBuildActivity and AddTemplateActivity under Robolectric with native graphics, so bitmaps
 * hold real pixels and encode to real JPEGs. Each screen is built separately from the intent the
 * previous one recorded, and results go back to it through receiveResult. LitePal rows (CardItem,
 * UserRecordInfo) are seeded and read directly to check what the screens stored. tap advances the
 * looper two seconds before each click, and pickPhoto plays the album screen's part.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.CustomsBuildActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.FileUtil;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Milestone cards and records: a card or "+" leads to a saved record, its success page
 * and the memories tab; templates replace the cards; a record needs a title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRecordTest {

    /**
     * The application Robolectric creates for the current test; intents built here target it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void trackActivities() {
        // The activity list AddDetailActivity searches for the home belongs to this test's app.
        Utils.init(app);
    }

    private static void tap(View view) {
        // Lets the screens' double-tap guards pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Runs the tasks the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** AllPhotoActivity's part: the cropped JPEG at IMG_CACHE2 + photoInt, then result 105. */
    private static void pickPhoto(AddDetailActivity detail) throws Exception {
        tap(detail, R.id.cc_detail_upload_picture);
        // Consumes the started-for-result record; the album screen must be what the upload row
        // opened.
        IntentForResult album = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AllPhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        // A 60×60 solid green image is enough to be a readable picture; its content is never
        // checked.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // The file name is IMG_CACHE2 followed by the photoInt extra, with 0 when the extra is
        // missing: photoInt 3 writes to IMG_CACHE2 + "3". Try-with-resources closes the stream
        // before the result is delivered, so the file is complete when the screen reads it.
        try (FileOutputStream out = new FileOutputStream(FileUtil.IMG_CACHE2 + album.intent.getIntExtra("photoInt", 0))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent is passed, so the picture reaches the screen only through the file
        // written above.
        shadowOf(detail).receiveResult(album.intent, 105, null);
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose whole text equals
     * text; partial matches do not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Saved before the home is built, so the home loads this card into its list.
     */
    private static void addCard(String title) {
        CardItem card = new CardItem();
        card.setTitle(title);
        card.setSrc(R.mipmap.icon_tuen_over);
        card.setTime("123456789");
        card.save();
    }

    @Test
    public void cardRecordShowsSuccessAndMemories() throws Exception {
        addCard("第一次学会翻身");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the card list lay out and bind; otherwise findViewHolderForAdapterPosition(0) below
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.homeFragment.rc_card_list.findViewHolderForAdapterPosition(0).itemView);

        // The card tap starts the detail screen with a plain start, not for a result.
        Intent open = shadowOf(home).getNextStartedActivity();
        AddDetailActivity detail = Robolectric.buildActivity(AddDetailActivity.class, open).setup().get();
        assertEquals("第一次学会翻身", detail.tv_detail_title.getText().toString());
        pickPhoto(detail);
        detail.et_detail_remake.setText("自己翻过来了");
        tap(detail, R.id.tv_detail_save);
        // A successful save finishes the detail screen.
        assertTrue(detail.isFinishing());

        // The success page is recorded on the home's shadow, not on the detail's, with request
        // code 111.
        IntentForResult success = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(111, success.requestCode);
        AddDetailSuccessActivity page = Robolectric.buildActivity(AddDetailSuccessActivity.class, success.intent).setup().get();
        assertTrue(showsText(page.cl_share_card, "自己翻过来了"));
        tap(page, R.id.tv_success_close);
        assertTrue(page.isFinishing());
        // Delivers the success page's close result to the home, as the system would after the page
        // finishes.
        shadowOf(home).receiveResult(success.intent, shadowOf(page).getResultCode(), null);

        tap(home, R.id.iv_home_setting);
        // findLast returns the newest UserRecordInfo row, the record saved above.
        UserRecordInfo record = LitePal.findLast(UserRecordInfo.class);
        // The memories list must point at the same photo path that the record stored.
        assertEquals(record.getPhotoAddress(), home.remakeFragment.remakeEventAdapter.photoPath);
        assertTrue(showsText(home.remakeFragment.rc_remake_event, "第一次学会翻身"));
    }

    @Test
    public void customMilestoneFromPlusIsRecorded() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.iv_home_add);
        CustomsBuildActivity custom = Robolectric.buildActivity(CustomsBuildActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // With the title still empty, next is refused with a toast, and the assertNull shows
        // nothing was started.
        tap(custom, R.id.btn_custom_next);
        assertEquals("请输入里程碑名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(custom).getNextStartedActivity());
        custom.et_custom_title.setText("第一次看海");
        tap(custom, R.id.btn_custom_next);

        AddDetailActivity detail = Robolectric.buildActivity(AddDetailActivity.class,
                shadowOf(custom).getNextStartedActivity()).setup().get();
        pickPhoto(detail);
        tap(detail, R.id.tv_add_detail_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 0 is stored as 1月 in the record's time
        // text checked below.
        picker.updateDate(2021, 0, 2);
        // The positive button confirms the date and writes it into the detail screen.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(detail, R.id.tv_detail_save);

        // As with a card, the success page is started from the home for a result.
        assertEquals(AddDetailSuccessActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        UserRecordInfo record = LitePal.findLast(UserRecordInfo.class);
        assertEquals("第一次看海", record.getTitle());
        assertEquals("2021年1月2日", record.getTime());
    }

    @Test
    public void templatesOfTwoAgesReplaceCards() {
        addCard("旧卡片");
        // The controller is kept so the same home can be paused and resumed after the templates
        // are added.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        tap(home, R.id.tv_mu_ban);
        AddTemplateActivity template = Robolectric.buildActivity(AddTemplateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ages = template.findViewById(R.id.rc_add_template);
        // Selects the first two age groups of the template list.
        tap(ages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_template_select));
        tap(ages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_template_select));
        // Adding the chosen templates finishes the template screen.
        tap(template, R.id.btn_add_template);
        assertTrue(template.isFinishing());

        // Pausing and resuming lets the home refresh its list, which the adapter count below
        // checks.
        controller.pause().resume();
        List<CardItem> cards = LitePal.findAll(CardItem.class);
        // 11 cards for 0~6 months and 11 for 6~12 months; the old card is gone.
        assertEquals(22, cards.size());
        for (CardItem card : cards) {
            assertFalse("旧卡片".equals(card.getTitle()));
        }
        assertEquals(22, home.homeFragment.mCardAdapter.getItemCount());
    }

    @Test
    public void recordWithoutTitleIsRefused() throws Exception {
        // A bare intent carries no card title, so the title stays empty.
        AddDetailActivity detail = Robolectric.buildActivity(AddDetailActivity.class,
                new Intent(app, AddDetailActivity.class)).setup().get();
        pickPhoto(detail);
        tap(detail, R.id.tv_detail_save);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // A refused save writes no UserRecordInfo row.
        assertTrue(LitePal.findAll(UserRecordInfo.class).isEmpty());
    }

    @Test
    public void lockedTemplateAsksForProAndStaysLockedUnpaid() {
        Intent intent = new Intent(app, AddDetailSuccessActivity.class);
        intent.putExtra("Title", "第一次看海");
        intent.putExtra("photoShareType", 0);
        AddDetailSuccessActivity page = Robolectric.buildActivity(AddDetailSuccessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView templates = page.findViewById(R.id.rc_baby_mb);
        // Taps the second template, which the checks below show is locked.
        tap(templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_select));
        assertTrue(page.anyLayer.c());

        // The store answers unpaid: the template stays locked and the first one stays in use.
        tap(page.anyLayer.c(R.id.bt_pro_buy));
        assertEquals(0, page.babyMbAdapter.select);
        assertFalse(page.babyMbAdapter.canSelect.get(1));
        // The back control of the offer is tapped last.
        tap(page.anyLayer.c(R.id.iv_pro_centre_back));
        assertFalse(page.anyLayer.c());
    }
}
