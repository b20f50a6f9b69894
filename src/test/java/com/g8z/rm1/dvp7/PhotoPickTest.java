/*
 * Drives the head-photo flow across several screens, building each started activity from the
 * intent its starter left and handing results back by hand with receiveResult, since Robolectric
 * starts no activity itself. Album photos come from FakeMediaStore registered under the MediaStore
 * authority, and addPhoto writes solid-colour JPEGs into it. Native graphics mode gives real
 * pixels to encode, decode and check. Other tests cover a cancelled camera on two screens, a
 * refused storage permission, and saving a video into the media library.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The head photo from the album: pick, crop, refused storage, and saving the album video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickTest {

    /**
     * The Robolectric application; its content resolver and shadow permissions are shared by every
     * screen a test builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks a view by id on the given screen, then drains the main looper so any dialog, started
     * intent or toast the click posted exists before the test looks for it.
     */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // The screens' double-tap guards read the wall clock, which the looper does not move.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inserts an empty row into the images collection, then writes a solid-colour JPEG of the
     * given size into it through the resolver. try-with-resources closes the stream before any
     * screen reads the row.
     */
    private void addPhoto(int color, int width, int height) throws Exception {
        Uri row = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream(row)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Test
    public void albumPhotoCroppedBecomesHead() throws Exception {
        // The provider must be registered before photos are added and before the picker queries
        // the library.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        addPhoto(Color.RED, 400, 300);
        // The blue photo is added second, so it is the newest. Being portrait (300 by 600), it is
        // the one the square check below must see cut down.
        addPhoto(Color.BLUE, 300, 600);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InputInfoActivity info = Robolectric.buildActivity(InputInfoActivity.class).setup().get();

        tap(info, R.id.ll_head_input);
        tap(info, R.id.rl_dialog_album);
        IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        AllPhotoActivity picker = Robolectric.buildActivity(AllPhotoActivity.class, album.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rc_all_photo);
        // Both inserted photos reach the grid, so it lists 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking a grid item does not go through tap, so the same wall-clock wait is needed
        // before it.
        Thread.sleep(600);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        tap(cropper, R.id.tv_crop_confirm);
        // The crop confirm must end with RESULT_OK. That code is then handed to the picker, which
        // must finish, and the picker's own result code is passed on to the info screen.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(album.intent, shadowOf(picker).getResultCode(), null);

        // The head is the newest photo (blue), cut to a square.
        assertEquals(View.VISIBLE, info.rl_my_head.getVisibility());
        assertEquals(View.GONE, info.iv_default_head.getVisibility());
        Bitmap head = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + info.photoInt);
        // Width equal to height shows the crop is square. A centre blue channel of 255 within 8
        // (allowing for JPEG loss) shows the blue photo was used; the red one would give about 0.
        assertEquals(head.getWidth(), head.getHeight());
        assertEquals(255, Color.blue(head.getPixel(head.getWidth() / 2, head.getHeight() / 2)), 8);

        tap(info, R.id.btn_complete);
        // Completing the info screen stores the cropped file's path as headPath and starts the
        // home screen.
        assertEquals(FileUtil.IMG_CACHE2 + info.photoInt, PreferenceUtil.getString("headPath", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * FileProvider keeps the roots it read in a static map, which outlives the test that filled
     * it, while each test has folders of its own.
     */
    static void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws if FileProvider has no such field, which fails the caller
        // instead of leaving another test's roots in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void cancelledCameraStartsNoCrop() throws Exception {
        // Cleared before any screen is built, so content uris made during this test resolve
        // against this test's folders.
        forgetFileProviderRoots();
        InputInfoActivity info = Robolectric.buildActivity(InputInfoActivity.class).setup().get();
        AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class).setup().get();
        // Both screens go through the same steps. Each must start the camera for a result and,
        // once the camera is cancelled, start nothing further, in particular no crop screen.
        for (Activity activity : new Activity[]{info, amend}) {
            tap(activity, R.id.ll_head_input);
            tap(activity, R.id.rl_dialog_take_phone);
            IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
            // The camera request was already taken off the list above, so null here means the
            // cancelled result started nothing new.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
    }

    @Test
    public void refusedStorageShowsToast() throws Exception {
        // Unlike the other tests, no storage permission is granted here, so the album tap has to
        // ask for it.
        InputInfoActivity info = Robolectric.buildActivity(InputInfoActivity.class).setup().get();
        tap(info, R.id.ll_head_input);
        tap(info, R.id.rl_dialog_album);
        tap(info, R.id.btn_know);
        // Taking the permission request off the started list keeps it from being mistaken for a
        // started activity in the final check.
        shadowOf(info).getNextStartedActivity(); // the system's permission request
        // Robolectric answers no permission request, so the test calls the screen's callback
        // itself with a denial.
        info.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        tap(info, R.id.rl_dialog_album);
        assertEquals("请开启存储权限", ShadowToast.getTextOfLatestToast());
        // After the denial, the second album tap shows the toast and starts nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void albumVideoSavedToMediaLibrary() throws Exception {
        // The provider instance is kept so the test can read the rows it inserted.
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceUtil.put("isPro", true);
        byte[] video = "a finished album video".getBytes();
        // The bytes are written into the app path under the name the album screen saves. The final
        // check compares them with the media row's content, so the save must copy them unchanged.
        try (FileOutputStream out = new FileOutputStream(new File(CommonUtil.getAppPath(app), "test8.mp4"))) {
            out.write(video);
        }
        AlbumCollectActivity album = Robolectric.buildActivity(AlbumCollectActivity.class).setup().get();

        tap(album, R.id.bt_album_collect_save_photo);
        assertEquals("存入相册成功", ShadowToast.getTextOfLatestToast());
        // The only row inserted during this test must lie under the video collection, not the
        // image one.
        Uri row = media.rows.get(0);
        assertTrue(row.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream in = app.getContentResolver().openInputStream(row)) {
            assertArrayEquals(video, in.readAllBytes());
        }
    }
}
