/*
 * Robolectric tests with native graphics that add records through the record editor, tap the
 * memories tab's album button and read the MP4 the app writes using mp4parser. The helpers move
 * the main looper's clock forward for looper-timed guards and sleep for guards that read
 * wall-clock time. They poll for up to about 90 s for the album screen. The tests cover the track
 * layout and frame count, reuse of a built album until a record is deleted, the failure toast,
 * saving, sharing through a content URI, and the frame order of BitmapProvider.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.phototovedio.BitmapProvider;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The memories tab's album video: built from the records, opened, reused and rebuilt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumVideoTest {
    /**
     * A new HomeActivity for each test, set by startHome before each one.
     */
    private HomeActivity home;

    /**
     * Moves the paused main looper's clock forward by ms and runs the tasks that fall due in that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(Activity activity, int id) {
        // Lets the screens' double-tap guards pass.
        idle(2000);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startHome() {
        // Storage permissions are granted before Home starts, so no permission request stands
        // between the taps and the file writes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Writes a record in the record editor, with a photo of one colour, and comes back home. */
    private void addRecord(String title, String remake, int color) throws Exception {
        Intent open = new Intent(home, AddDetailActivity.class).putExtra("customTitle", title);
        AddDetailActivity detail = Robolectric.buildActivity(AddDetailActivity.class, open).setup().get();
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The photo is written to the path the editor reads for its capture: IMG_CACHE2 followed
        // by the editor's photoInt.
        try (FileOutputStream out = new FileOutputStream(FileUtil.IMG_CACHE2 + detail.photoInt)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calls the editor's result handler directly, with no Intent data, only after the photo
        // file is in place.
        detail.onActivityResult(0, 105, null);
        ((EditText) detail.findViewById(R.id.et_detail_remake)).setText(remake);
        tap(detail, R.id.tv_detail_save);
        // Back from the success page the editor opened (home's request 111). The editor reaches
        // home through utilcode's static activity list, which may hold an earlier test's home, so
        // the result is handed to this home directly.
        home.onActivityResult(111, Activity.RESULT_OK, null);
    }

    /** Taps the memories tab's album button; its double-tap guard counts wall-clock time. */
    private void tapAlbum() throws InterruptedException {
        Thread.sleep(1000);
        tap(home, R.id.bt_remake_event_album);
    }

    /** Taps the album button and waits for the album screen (null: none within 90 s). */
    private ShadowActivity.IntentForResult tapAlbumAndWait() throws Exception {
        // Drains the intents already recorded, so the loop below sees only what this tap starts.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
        }
        tapAlbum();
        // 900 rounds of 100 ms of sleep and 100 ms of looper time, about 90 s, before giving up
        // with null.
        for (int i = 0; i < 900; i++) {
            ShadowActivity.IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
            if (album != null) {
                return album;
            }
            Thread.sleep(100);
            idle(100);
        }
        return null;
    }

    private static List<Track> tracks(String path) throws Exception {
        // Parses the MP4 at the path and returns its tracks in file order.
        return MovieCreator.build(path).getTracks();
    }

    private static byte[] sample(Track track, int index) {
        // Copies one sample's bytes out so that samples from different files can be compared with
        // assertArrayEquals.
        ByteBuffer buffer = track.getSamples().get(index).asByteBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    private File video() {
        // The album video the app writes: test1.mp4 under the app path.
        return new File(CommonUtil.getAppPath(home), "test1.mp4");
    }

    @Test
    public void albumOfThreeRecordsIsBuiltAndOpened() throws Exception {
        addRecord("第一次翻身", "翻过来啦", 0xFFE57373);
        addRecord("第一次走路", "摇摇晃晃", 0xFF64B5F6);
        addRecord("第一颗牙", "小白牙", 0xFF81C784);
        tap(home, R.id.iv_home_setting);

        ShadowActivity.IntentForResult album = tapAlbumAndWait();
        assertNotNull(album);
        assertEquals(AlbumCollectActivity.class.getName(), album.intent.getComponent().getClassName());
        // a fragment's request code carries the fragment's index in its upper bits
        assertEquals(169, album.requestCode & 0xffff);

        // start clip, the first card, two frames per card, end clip; with the music under it
        List<Track> tracks = tracks(video().getPath());
        assertEquals(2, tracks.size());
        Track frames = tracks.get(0);
        assertEquals("vide", frames.getHandler());
        assertEquals("soun", tracks.get(1).getHandler());
        assertEquals(1 + 1 + 3 * 2 + 1, frames.getSamples().size());
        // The frames are 720 wide by 1280 high, a portrait video.
        VisualSampleEntry format = (VisualSampleEntry) frames.getSampleDescriptionBox().getSampleEntry();
        assertEquals(720, format.getWidth());
        assertEquals(1280, format.getHeight());
        String movies = home.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        // The first frame and the ninth (index 8) are byte-for-byte the first samples of the start
        // and end clips in the app's Movies directory, so those frames go into the album
        // unchanged.
        assertArrayEquals(sample(tracks(movies + "/BabyMP4/start.mp4").get(0), 0), sample(frames, 0));
        assertArrayEquals(sample(tracks(movies + "/BabyMP42/end.mp4").get(0), 0), sample(frames, 8));

        AlbumCollectActivity collect = Robolectric.buildActivity(AlbumCollectActivity.class, album.intent).setup().get();
        VideoView player = collect.findViewById(R.id.vv_album_complete);
        // The album screen plays exactly the file that was built.
        assertEquals(video().getPath(), shadowOf(player).getVideoPath());
    }

    @Test
    public void albumIsReusedUntilARecordIsDeleted() throws Exception {
        addRecord("第一次翻身", "翻过来啦", 0xFFE57373);
        addRecord("第一次走路", "摇摇晃晃", 0xFF64B5F6);
        tap(home, R.id.iv_home_setting);
        assertNotNull(tapAlbumAndWait());
        // The built video's modification time, used to show that the next open does not rewrite
        // it.
        long built = video().lastModified();
        // drops the screens opened so far
        while (shadowOf(home).getNextStartedActivity() != null) {
        }

        // no new record: the album opens at once, without rebuilding
        tapAlbum();
        Intent reopened = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumCollectActivity.class.getName(), reopened.getComponent().getClassName());
        // The extra must be present and false; if it were missing, the default true would fail the
        // check.
        assertFalse(reopened.getBooleanExtra("firstinto", true));
        assertEquals(built, video().lastModified());

        // the swipe menu deletes the newest record; the next tap builds the album again
        SwipeRecyclerView list = home.findViewById(R.id.rc_remake_event);
        // The row at adapter position 1 is taken as the newest record; the first child of its
        // right swipe menu is the one clicked.
        ViewGroup menu = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swipe_right);
        // the menu's double-tap guard, shared with the album button, counts wall-clock time
        Thread.sleep(1000);
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(tapAlbumAndWait());
        // With one record left, the rebuilt album has 1 + 1 + 2 + 1 = 5 frames: start clip, first
        // card, two frames for the record, end clip.
        assertEquals(1 + 1 + 2 + 1, tracks(video().getPath()).get(0).getSamples().size());
    }

    @Test
    public void failedMergeClosesTheLoadingLayer() throws Exception {
        // An empty start clip: the merge fails.
        File start = new File(home.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "BabyMP4/start.mp4");
        start.getParentFile().mkdirs();
        start.createNewFile();
        addRecord("第一次翻身", "翻过来啦", 0xFFE57373);
        tap(home, R.id.iv_home_setting);
        tapAlbum();
        // Polls for up to about 90 s until the failure toast is the latest toast shown.
        for (int i = 0; i < 900 && !"生成失败请重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals("生成失败请重试", ShadowToast.getTextOfLatestToast());
        // The test expects anyLayer5.c() to return false once the failure toast has shown.
        assertFalse(home.remakeFragment.anyLayer5.c());
    }

    @Test
    public void savedAlbumIsNotSavedTwiceAndIsSharedAsContent() throws Exception {
        PreferenceUtil.put("isPro", true);
        // These eight bytes in test8.mp4 are what the share must deliver back through its content
        // URI.
        try (FileOutputStream out = new FileOutputStream(new File(CommonUtil.getAppPath(home), "test8.mp4"))) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        AlbumCollectActivity collect = Robolectric.buildActivity(AlbumCollectActivity.class).setup().get();
        tap(collect, R.id.bt_album_collect_save_photo);
        assertEquals("存入相册成功", ShadowToast.getTextOfLatestToast());
        // the save button's guard counts wall-clock time
        Thread.sleep(500);
        // A second save of the same file shows the already-saved toast instead of the success
        // toast.
        tap(collect, R.id.bt_album_collect_save_photo);
        assertEquals("视频已保存", ShadowToast.getTextOfLatestToast());

        Thread.sleep(500);
        PhotoPickTest.forgetFileProviderRoots();
        tap(collect, R.id.bt_album_collect_share);
        // The share intent carries a content URI, and reading through it returns the file's exact
        // bytes.
        Uri shared = shadowOf(collect).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        try (InputStream in = home.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, in.readAllBytes());
        }
    }

    @Test
    public void framesAreTheFirstBitmapThenTheQueue() {
        Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        first.eraseColor(Color.RED);
        Queue<byte[]> queue = new LinkedList<>();
        for (int color : new int[]{Color.GREEN, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            queue.add(out.toByteArray());
        }
        // One ready bitmap in the list, then two JPEG-encoded frames, green then blue, in the
        // queue.
        BitmapProvider provider = new BitmapProvider(new ArrayList<>(Arrays.asList(first)), queue);

        // The test expects the first b() to return the same bitmap object, the next two to give
        // green and then blue pixels, and then a() to be false with the queue emptied.
        assertSame(first, provider.b());
        // JPEG is lossy, so the colour is checked against a threshold, not for exact equality.
        assertTrue(Color.green(provider.b().getPixel(4, 4)) > 200);
        assertTrue(Color.blue(provider.b().getPixel(4, 4)) > 200);
        assertFalse(provider.a());
        assertTrue(queue.isEmpty());
    }
}
