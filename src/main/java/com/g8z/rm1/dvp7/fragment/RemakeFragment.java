/*
 * Lists the user's stored UserRecordInfo records, read from LitePal by ascending timeNum, in a
 * swipe-to-delete list, and on click builds an album video from them. click checks storage
 * permission, then either opens AlbumCollectActivity on an existing video or runs a copy chain
 * (read, read2, read3, readInputStream) that places an audio track, a start clip and an end clip
 * under savePath before calling getBitmapArray(0). getBitmapArray draws each record into one of
 * four card layouts, one background thread per record, and captures frames into bitmaps and queue.
 * makeVideoForJcodec hands those frames on, the polling runnable waits for test4.mp4, and
 * startVideo joins start, test4 and end into test8.mp4, then adds music into test1.mp4 and opens
 * AlbumCollectActivity. Each of these steps re-checks anyLayer5, the layer stored by
 * showLoadingDialog, before it goes on.
 */
package com.g8z.rm1.dvp7.fragment;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.phototovedio.BitmapProvider;
import com.g8z.rm1.dvp7.phototovedio.LoadingDialog;
import com.g8z.rm1.dvp7.phototovedio.MergyHandler;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import n.a.a.f_2;
import n.a.a.g;
import n.a.a.i_2;

import org.litepal.LitePal;

import r.a.a.f.a;

public class RemakeFragment extends BaseFragment {
    /**
     * App-specific external movies directory, set in finishCreateView; the copy chain writes
     * MusicAac2/test1.mp3, BabyMP4/start.mp4 and BabyMP42/end.mp4 under it, and startVideo reads
     * them back.
     */
    public String savePath;
    public String cachePath;
    public boolean advideoComplete;
    @BindView(R.id.cl_has_remake)
    public ConstraintLayout cl_has_remake;
    @BindView(R.id.cl_no_remake)
    public ConstraintLayout cl_no_remake;
    @BindView(R.id.cl_remake_bg)
    public ConstraintLayout cl_remake_bg;
    /**
     * Card layouts looked up on the activity, not on this fragment's view, in finishCreateView;
     * the record at list position p is drawn into card p % 4, so positions 0, 4, 8 share the first
     * card.
     */
    public ConstraintLayout cl_album_collect_view, cl_album_collect_view1, cl_album_collect_view2, cl_album_collect_view3;
    public ImageView iv_album_collect, iv_album_collect1, iv_album_collect2, iv_album_collect3;
    public TextView tv_album_time, tv_album_title, tv_album_remake, tv_album_time1, tv_album_title1, tv_album_remake1, tv_album_time2, tv_album_title2, tv_album_remake2, tv_album_time3, tv_album_title3, tv_album_remake3;
    /**
     * Extra text views in cards 1 to 3 that repeat the record's time and title; setAlbumView fills
     * them together with the main ones.
     */
    public TextView tv_album_title1_1, tv_album_time1_1, tv_album_time2_2, tv_album_title2_2, tv_album_title3_3;

    public RemakeEventAdapter remakeEventAdapter;
    @BindView(R.id.rc_remake_event)
    public SwipeRecyclerView rc_remake_event;
    /**
     * Reloaded from LitePal in ascending timeNum order; the swipe handler reverses it before
     * giving it to the adapter, so the adapter sees the newest record first.
     */
    public ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
    /**
     * Time of the last accepted tap. It is shared by the delete handler (800 ms window) and click
     * (1000 ms window), so a delete also holds off a click for up to a second.
     */
    public long currentTime;
    /**
     * Set only in showLoadingDialog's bind callback and null before that. Every build step tests
     * anyLayer5 != null && anyLayer5.c() before going on, and anyLayer5.a() is called on success,
     * failure and onDestroy.
     */
    public g anyLayer5;
    /**
     * Result of the music step, stored as "musicSuccess"; caninto uses it to choose between
     * test1.mp4 (true) and test8.mp4 (false).
     */
    public boolean success;
    /**
     * Holds only captures of the first record's card: addBitmaps adds here at position 0 only,
     * once per pitureTime pass, so with pitureTime 2 it holds two bitmaps. Its first entry is
     * later saved as the cover image.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Byte-array frames in record order, pitureTime per record; with 3 records and pitureTime 2 it
     * holds 6 entries. getBitmapArray clears it only at position 0.
     */
    public Queue<byte[]> queue = new LinkedList<byte[]>();

    /**
     * Captures the card that setAlbumView filled for this position, so it must run after that UI
     * update. Example: position 5 gives 5 % 4 = 1, so cl_album_collect_view1 is captured.
     */
    private void addBitmaps(int position) {
        if (position == 0) {
            bitmaps.add(CommonUtil.viewConversionBitmap(cl_album_collect_view));
        }
        switch (position % 4) {
            case 0:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view));
                break;
            case 1:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view1));
                break;
            case 2:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view2));
                break;
            case 3:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view3));
                break;
        }
    }


    /**
     * Number of captures taken per record, and so the number of queue entries each record adds.
     */
    public int pitureTime = 2;
    /**
     * Set to the record count on each getBitmapArray call.
     */
    public int pitureNumber = 0;

    /**
     * Renders and captures one record per call, then moves on to the next record by calling itself
     * with position + 1, which starts a fresh thread. Each level queries the records again, fills
     * the card on the UI thread, sleeps, captures, and after the last record hides the cards and
     * starts makeVideoForJcodec on the UI thread.
     */
    private void getBitmapArray(int position) {
        // Ascending timeNum, so frames run from oldest to newest record.
        List<UserRecordInfo> list = LitePal.order("timeNum asc").find(UserRecordInfo.class);
        // Only a fresh run from position 0 clears bitmaps and queue, so no frames are left from an
        // earlier run.
        if (position == 0) {
            bitmaps.clear();
            queue.clear();
        }
        pitureNumber = list.size();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // catching it and returning ends this worker before any view work is done.
                    requireContext();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // setAlbumView only posts to the UI thread; the 400 ms sleep that follows gives
                // the posted text and photo update time to land before the card is captured.
                setAlbumView(list, position);
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // With pitureTime 2 this captures the same card twice, giving two frames for one
                // record.
                for (int i = 0; i < pitureTime; i++) {
                    addBitmaps(position);
                }
                // The else below pairs with this outer if, not the inner one. If more records
                // remain and the layer check passes, it recurses; if the check fails, it only
                // hides the cards and stops. At the last record it hides the cards and, if the
                // check passes, builds the video. Example with 3 records: positions 0 and 1
                // recurse, and at position 2, 3 > 3 is false, so the final branch runs.
                if (list.size() > position + 1)
                    if (anyLayer5 != null && anyLayer5.c()) {
                        // The recursive call starts its own thread and returns at once, so this
                        // worker ends right after the log line.
                        getBitmapArray(position + 1);
                        Log.e("Bitmps.size()= ", "" + bitmaps.size());
                    } else {
                        try {
                            requireContext();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first card is null-checked; the other three are looked
                                // up at the same time and are assumed to be present with it.
                                if (cl_album_collect_view != null) {
                                    cl_album_collect_view.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view1.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view2.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view3.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                else {
                    try {
                        requireContext();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cl_album_collect_view != null) {
                                cl_album_collect_view.setVisibility(View.INVISIBLE);
                                cl_album_collect_view1.setVisibility(View.INVISIBLE);
                                cl_album_collect_view2.setVisibility(View.INVISIBLE);
                                cl_album_collect_view3.setVisibility(View.INVISIBLE);
                            }
                            if (anyLayer5 != null && anyLayer5.c()) {
                                // This runs on the UI thread, so makeVideoForJcodec and the
                                // handler post it makes both start from the main thread.
                                makeVideoForJcodec(requireContext());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public LoadingDialog mLoadingDialog;

    /**
     * Deletes any earlier test4.mp4 under the app path, then passes a BitmapProvider over bitmaps
     * and queue, with a MergyHandler holding the input path (the internal file from
     * getFileStreamPath) and the output path (the app-path copy), to a.a. It then starts the
     * polling runnable, which waits for the app-path test4.mp4.
     */
    private void makeVideoForJcodec(Context context) {
        if (anyLayer5 != null && anyLayer5.c()) {
            File fileA = new File(CommonUtil.getAppPath(requireContext()) + "/test4.mp4");
            CommonUtil.deleteDir(fileA);
            Log.e("test4a", fileA.exists() + "   " + context.getFileStreamPath("test4.mp4").getPath());
            String inputpath = context.getFileStreamPath("test4.mp4").getPath();
            String outpath = CommonUtil.getAppPath(requireContext()) + "/test4.mp4";
            MergyHandler mergyHandler = new MergyHandler(mLoadingDialog, inputpath, outpath);
            if (bitmaps == null) {
                if (anyLayer5 != null && anyLayer5.c()) {
                    anyLayer5.a();
                    CommonUtil.showToast(requireContext(), "生成失败请重试");
                }
                return;
            }
            a.a(new BitmapProvider(bitmaps, queue), 1, mergyHandler, inputpath);
        }

        if (anyLayer5 != null && anyLayer5.c()) {
            // Resetting start before posting lets the runnable's first sighting of test4.mp4 call
            // startVideo once more for this build.
            start = false;
            handler.post(runnable);
        }
    }

    /**
     * Handler() with no arguments binds to the Looper of the thread that constructs the fragment;
     * runnable and its reposts run there.
     */
    public Handler handler = new Handler();
    /**
     * Set by startVideo; it keeps the polling runnable from calling startVideo twice and makes it
     * remove itself.
     */
    public boolean start;
    // Polls until test4.mp4 exists, then starts merging it once
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            File videoFile = new File(CommonUtil.getAppPath(requireContext()) + "/test4.mp4");
            boolean exists = videoFile.exists();
            Log.e("bug", exists + "");
            // Once the file exists and start is still false, startVideo sets start to true within
            // this same run.
            if (exists && !start) {
                startVideo();
            }
            // The runnable always reposts itself first, so the removeCallbacks below is what
            // cancels that repost once start is true. Without it, polling would go on every 2000
            // ms until onDestroy.
            handler.postDelayed(this, 2000);
            if (handler != null && start)
                handler.removeCallbacks(runnable);
        }
    };

    /**
     * Joins three clips in this order: start.mp4, the rendered test4.mp4 and end.mp4, into
     * test8.mp4 at 720x1280 and 30 fps, with bitRate as EpEditor reads it. After a successful
     * merge it adds the copied audio into test1.mp4, saves state and the cover image, and opens
     * AlbumCollectActivity for result 169.
     */
    private void startVideo() {
        // Set before the layer check, so polling stops even when the layer check below fails.
        start = true;
        if (anyLayer5 != null && anyLayer5.c()) {
            String absolutePath = CommonUtil.getAppPath(requireContext()) + "/test8.mp4";
            File file = new File(absolutePath);
            if (file.exists()) file.delete();
            List<EpVideo> epVideos = new ArrayList<>();
            epVideos.add(new EpVideo(savePath + "/BabyMP4/start.mp4"));
            epVideos.add(new EpVideo(CommonUtil.getAppPath(requireContext()) + "/test4.mp4"));
            epVideos.add(new EpVideo(savePath + "/BabyMP42/end.mp4"));
            EpEditor.OutputOption outputOption = new EpEditor.OutputOption(absolutePath);
            outputOption.setWidth(720);
            outputOption.setHeight(1280);
            outputOption.frameRate = 30;
            outputOption.bitRate = 10;
            EpEditor.merge(epVideos, outputOption, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // loadingNext stays true only when neither isPro nor adCompleteClose is set,
                    // and then nothing more happens here; click sets isPro to true before every
                    // build, so a build started there goes on to the music step.
                    loadingNext = true;
                    if (isPro || adCompleteClose) {
                        adCompleteClose = false;
                        loadingNext = false;
                        if (anyLayer5 != null && anyLayer5.c()) {
                            File file = new File(CommonUtil.getAppPath(requireContext()) + "/test1.mp4");
                            if (file.exists()) file.delete();
                            String path = CommonUtil.getAppPath(requireContext()) + "/test1.mp4";
                            // The audio file is the one copied by read(), so the copy chain must
                            // have finished before this point.
                            aacPath = savePath + "/MusicAac2/test1.mp3";
                            EpEditor.music(absolutePath, aacPath, path, 1f, 1f, new OnEditorListener() {
                                @Override
                                public void onSuccess() {
                                    if (anyLayer5 != null && anyLayer5.c()) {
                                        success = true;
                                        File file1 = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
                                        // test8.mp4 is removed only on this success path; together
                                        // with musicSuccess = true, caninto then looks for
                                        // test1.mp4 instead.
                                        if (file1.exists()) file1.delete();
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonUtil.showToast(requireContext(), "视频生成成功");
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (anyLayer5 != null && anyLayer5.c()) {
                                                            anyLayer5.a();
                                                        }
                                                    }
                                                }, 1500);

                                            }
                                        });

                                        if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
                                            PreferenceUtil.put("isAlbumSet", true);
                                        }

                                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                                        // false means the next click reuses the finished video;
                                        // deleting a record sets it back to true, which forces a
                                        // rebuild.
                                        PreferenceUtil.put("newBuildVideo", false);
                                        Bundle bundle = new Bundle();
                                        // firstinto is written both to preferences and to the
                                        // intent extras as true on this path.
                                        PreferenceUtil.put("firstinto", true);
                                        bundle.putBoolean("firstinto", true);
                                        intent.putExtras(bundle);
                                        PreferenceUtil.put("musicSuccess", success);
                                        // Saves the first capture as the cover; saveBitmapFile
                                        // recycles it, so that bitmap cannot be drawn again until
                                        // the next build clears the list.
                                        if (bitmaps.size() > 0)
                                            saveBitmapFile(bitmaps.get(0));
                                        Log.e(success + "", "12");
                                        startActivityForResult(intent, 169);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    success = false;
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUtil.showToast(requireContext(), "视频生成成功");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (anyLayer5 != null && anyLayer5.c()) {
                                                        anyLayer5.a();
                                                    }
                                                }
                                            }, 1500);

                                        }
                                    });

                                    if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
                                        PreferenceUtil.put("isAlbumSet", true);
                                    }

                                    Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                                    PreferenceUtil.put("newBuildVideo", false);
                                    PreferenceUtil.put("musicSuccess", success);
                                    if (bitmaps.size() > 0)
                                        saveBitmapFile(bitmaps.get(0));
                                    Log.e(success + "", "12");
                                    startActivityForResult(intent, 169);
                                }

                                @Override
                                public void onProgress(float progress) {
                                }

                            });
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // Merge failure dismisses the layer through anyLayer5.a() on the UI thread,
                    // which ends the build.
                    Log.e("视频合成失败", "");
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (anyLayer5 != null && anyLayer5.c()) {
                                anyLayer5.a();
                                CommonUtil.showToast(requireContext(), "生成失败请重试");
                            }
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    Log.e("视频合成进度=", progress + "");
                }
            });
        }
    }

    /**
     * Fills card position % 4 with the record's time, remake text, title and photo, and makes it
     * visible, all inside a UI-thread Runnable. BitmapFactory.decodeFile returns null for a file
     * it cannot decode, which leaves the ImageView empty.
     */
    public void setAlbumView(List<UserRecordInfo> list, int position) {
        int viewSelect = position % 4;
        ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (viewSelect) {
                    case 0:
                        cl_album_collect_view.setVisibility(View.VISIBLE);
                        tv_album_time.setText(list.get(position).getTime());
                        tv_album_remake.setText(list.get(position).getRemake());
                        tv_album_title.setText(list.get(position).getTitle());
                        iv_album_collect.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPhotoAddress()));
                        break;
                    case 1:
                        cl_album_collect_view1.setVisibility(View.VISIBLE);
                        tv_album_time1.setText(list.get(position).getTime());
                        tv_album_remake1.setText(list.get(position).getRemake());
                        tv_album_title1.setText(list.get(position).getTitle());
                        tv_album_time1_1.setText(list.get(position).getTime());
                        tv_album_title1_1.setText(list.get(position).getTitle());
                        iv_album_collect1.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPhotoAddress()));
                        break;
                    case 2:
                        cl_album_collect_view2.setVisibility(View.VISIBLE);
                        tv_album_time2.setText(list.get(position).getTime());
                        tv_album_remake2.setText(list.get(position).getRemake());
                        tv_album_title2.setText(list.get(position).getTitle());
                        tv_album_time2_2.setText(list.get(position).getTime());
                        tv_album_title2_2.setText(list.get(position).getTitle());
                        iv_album_collect2.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPhotoAddress()));
                        break;
                    case 3:
                        cl_album_collect_view3.setVisibility(View.VISIBLE);
                        tv_album_time3.setText(list.get(position).getTime());
                        tv_album_remake3.setText(list.get(position).getRemake());
                        tv_album_title3.setText(list.get(position).getTitle());
                        tv_album_title3_3.setText(list.get(position).getTitle());
                        iv_album_collect3.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getPhotoAddress()));
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_remake_event;
    }

    /**
     * Sets up storage paths, the swipe menu and its delete handler, the adapter, and the
     * activity-level card views, then scrolls to the top and calls pushUI.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void finishCreateView(Bundle state) {
        savePath = requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        cachePath = requireContext().getExternalCacheDir().getPath();
        // Cleared here because pushUI runs at the end of this method, so onResume need not refresh
        // again for an older request.
        PreferenceUtil.put("pushRemake", false);
        mLoadingDialog = new LoadingDialog();
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Only view types above 0 get a menu. The delete handler uses position - 1 to
                // index the records, so adapter position 0 is not a record.
                if (viewType > 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext())
                            .setText("删除")
                            .setImage(R.mipmap.icon_remake_event_delete)
                            .setBackground(R.drawable.bg_card_red)
                            .setTextColor(getResources().getColor(R.color.white))
                            .setTextSize(16)
                            .setWidth(RemakeEventActivity.dpToPx(getResources(), 80)).setHeight(RemakeEventActivity.dpToPx(getResources(), 80));
                    rightMenu.addMenuItem(deleteItem);
                    // Transparent 20 dp item after the delete button, used as spacing; it sits at
                    // menu index 1, which the handler ignores.
                    rightMenu.addMenuItem(new SwipeMenuItem(requireContext()).setBackground(R.color.colorNone)
                            .setText("")
                            .setWidth(RemakeEventActivity.dpToPx(getResources(), 20))
                            .setHeight(RemakeEventActivity.dpToPx(getResources(), 80)));
                }
            }
        };

        // 监听Item的Menu点击：
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge,
                                    int position) {
                // getPosition() is the index of the tapped menu item, so 0 is the delete button
                // and 1 the spacer.
                if (menuBridge.getPosition() == 0) {
                    if (System.currentTimeMillis() - currentTime < 800) return;
                    currentTime = System.currentTimeMillis();
                    menuBridge.closeMenu();
                    CommonUtil.showToast(requireContext(), "删除成功");
                    PreferenceUtil.put("newBuildVideo", true);
                    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
                    Collections.reverse(remakeItems);
                    // Deletes every row with that photoAddress, so records sharing a photo are
                    // removed together. Example: newest-first list [C, B, A] and a swipe at
                    // adapter position 2 gives index 1, so B is deleted.
                    LitePal.deleteAll(UserRecordInfo.class, "photoAddress = ?", remakeItems.get(position - 1).getPhotoAddress());
                    // Remembers the newest record's photo from the list as it was before the
                    // delete; if the reloaded newest record differs, the newest was deleted and
                    // the adapter background is switched to the new newest photo.
                    String photoAddress = remakeItems.get(0).getPhotoAddress();
                    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
                    Collections.reverse(remakeItems);
                    remakeEventAdapter.changeData(remakeItems);
                    if (remakeItems.isEmpty()) {
                        // With no records left, pushUI shows the empty-state layout.
                        pushUI();
                    } else {
                        Log.e("sf14s", "zc1");
                        if (!remakeItems.get(0).getPhotoAddress().equals(photoAddress)) {
                            remakeEventAdapter.pushPhotobg(remakeItems.get(0).getPhotoAddress());
                        }
                    }
                }
            }
        };
        rc_remake_event.setSwipeMenuCreator(swipeMenuCreator);
        rc_remake_event.setOnItemMenuClickListener(itemMenuClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_remake_event.setLayoutManager(linearLayoutManager);
        // remakeItems is still the empty initial list here; pushUI at the end of this method
        // reloads it from the database.
        Collections.reverse(remakeItems);
        remakeEventAdapter = new RemakeEventAdapter(requireContext(), remakeItems, requireActivity());
        rc_remake_event.setAdapter(this.remakeEventAdapter);

        // These views are looked up on the activity, so they must exist in the host's layout; any
        // that are missing stay null.
        cl_album_collect_view = requireActivity().findViewById(R.id.cl_album_collect_view);
        iv_album_collect = requireActivity().findViewById(R.id.iv_album_collect);
        tv_album_time = requireActivity().findViewById(R.id.tv_album_time);
        tv_album_remake = requireActivity().findViewById(R.id.tv_album_remake);
        tv_album_title = requireActivity().findViewById(R.id.tv_album_title);

        cl_album_collect_view1 = requireActivity().findViewById(R.id.cl_album_collect_view1);
        iv_album_collect1 = requireActivity().findViewById(R.id.iv_album_collect1);
        tv_album_time1 = requireActivity().findViewById(R.id.tv_album_time1);
        tv_album_remake1 = requireActivity().findViewById(R.id.tv_album_remake1);
        tv_album_title1 = requireActivity().findViewById(R.id.tv_album_title1);

        cl_album_collect_view2 = requireActivity().findViewById(R.id.cl_album_collect_view2);
        iv_album_collect2 = requireActivity().findViewById(R.id.iv_album_collect2);
        tv_album_time2 = requireActivity().findViewById(R.id.tv_album_time2);
        tv_album_remake2 = requireActivity().findViewById(R.id.tv_album_remake2);
        tv_album_title2 = requireActivity().findViewById(R.id.tv_album_title2);

        cl_album_collect_view3 = requireActivity().findViewById(R.id.cl_album_collect_view3);
        iv_album_collect3 = requireActivity().findViewById(R.id.iv_album_collect3);
        tv_album_time3 = requireActivity().findViewById(R.id.tv_album_time3);
        tv_album_remake3 = requireActivity().findViewById(R.id.tv_album_remake3);
        tv_album_title3 = requireActivity().findViewById(R.id.tv_album_title3);

        tv_album_title1_1 = requireActivity().findViewById(R.id.tv_album_title1_1);
        tv_album_time1_1 = requireActivity().findViewById(R.id.tv_album_time1_1);
        tv_album_time2_2 = requireActivity().findViewById(R.id.tv_album_time2_2);
        tv_album_title2_2 = requireActivity().findViewById(R.id.tv_album_title2_2);
        tv_album_title3_3 = requireActivity().findViewById(R.id.tv_album_title3_3);

        rc_remake_event.setNestedScrollingEnabled(false);
        srcollTop();
        pushUI();
    }

    /**
     * Reloads records in ascending order. With none, it shows the empty-state layout; otherwise it
     * sets the themed background, uses the last (largest timeNum) record's photo as the adapter
     * background, sets the album name and refreshes the adapter. The needTips check below runs in
     * both cases.
     */
    public void pushUI() {
        if (remakeEventAdapter == null) return;
        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        if (remakeItems.size() == 0) {
            cl_remake_bg.setVisibility(View.INVISIBLE);
            cl_no_remake.setVisibility(View.VISIBLE);
            cl_has_remake.setVisibility(View.INVISIBLE);
        } else {
            pushBg();
            // The last element of the ascending list is the newest record.
            remakeEventAdapter.pushPhotobg(remakeItems.get(remakeItems.size() - 1).getPhotoAddress());
            cl_no_remake.setVisibility(View.INVISIBLE);
            cl_has_remake.setVisibility(View.VISIBLE);
            String name0 = PreferenceUtil.getString("name", "");
            // An empty stored name falls back to a default name.
            String name = name0.equals("") ? "小宝宝" : name0;
            remakeEventAdapter.setName("| " + name + "的回忆相册");
            if (remakeEventAdapter != null) {
                remakeEventAdapter.uptadeData();
                remakeEventAdapter.notifyDataSetChanged();
            }
        }
        if (PreferenceUtil.getBoolean("needTips", false)) {
            remakeEventAdapter.showTips();
            Log.e("qzz", "2");
        }
    }

    /**
     * Runs only when the background view exists and at least one record is stored. The theme "red"
     * and "blue" pick their own drawables and any other non-empty value picks the default; an
     * empty theme leaves the current background in place.
     */
    public void pushBg() {
        if (cl_remake_bg == null || LitePal.findAll(UserRecordInfo.class).size() == 0) return;
        cl_remake_bg.setVisibility(View.VISIBLE);
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            } else if (theme.equals("blue")) {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            } else {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }
    }

    public void pushPhotobg(String filePath) {
        if (remakeEventAdapter == null) return;
        remakeEventAdapter.pushPhotobg(filePath);
    }

    /**
     * Scrolls only when the list is bound and visible.
     */
    public void srcollTop() {
        if (rc_remake_event != null && rc_remake_event.getVisibility() == View.VISIBLE) {
            rc_remake_event.scrollToPosition(0);
        }
    }

    public void hideTips() {
        if (remakeEventAdapter != null) {
            remakeEventAdapter.hideTips();
        }
    }


    /**
     * Removing the callbacks stops the polling runnable from reposting itself after the fragment
     * is gone; the layer is dismissed too, so later build callbacks fail their layer check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (anyLayer5 != null && anyLayer5.c()) {
            anyLayer5.a();
        }
    }

    /**
     * A true "pushRemake" flag triggers one pushUI and is then cleared. The name header is
     * refreshed on every resume while the list is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceUtil.getBoolean("pushRemake", false)) {
            pushUI();
            PreferenceUtil.put("pushRemake", false);
        }
        if (rc_remake_event.getVisibility() == View.VISIBLE) {
            String name0 = PreferenceUtil.getString("name", "");
            String name = name0.equals("") ? "小宝宝" : name0;
            remakeEventAdapter.setName("| " + name + "的回忆相册");
        }
    }

    /**
     * Reports whether the last build's output file is still there: test1.mp4 when the last music
     * step succeeded, otherwise test8.mp4.
     */
    private boolean caninto() {
        File file = null;

        if (PreferenceUtil.getBoolean("musicSuccess", false)) {
            file = new File(CommonUtil.getAppPath(requireContext()), "test1.mp4");
        } else {
            file = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
        }

        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    public boolean loadingNext;
    public boolean isPro;
    public String aacPath;
    public boolean adCompleteClose;

    /**
     * The 1000 ms guard drops repeated taps. Without write permission, the first time it shows an
     * explanation dialog that requests permission with code 14; on later taps it only shows a
     * toast. With permission, it reuses the finished video when there is one and newBuildVideo is
     * false; otherwise it shows the loading layer and starts a build.
     */
    public void click() {
        if (System.currentTimeMillis() - currentTime < 1000) return;
        currentTime = System.currentTimeMillis();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This flag makes the explanation dialog show only once; later refusals get the toast
            // instead.
            if (!PreferenceUtil.getBoolean("savePhotoAlbumQuest2", false)) {
                PreferenceUtil.put("savePhotoAlbumQuest2", true);
                NotifyUtil.setHomePermission(requireContext(), 7, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Fragment.requestPermissions sends the result to this fragment's
                        // onRequestPermissionsResult, which calls click again when code 14 is
                        // granted.
                        requestPermissions(strings, 14);
                    }

                    @Override
                    public void onRefused() {
                    }
                });
            } else {
                CommonUtil.showToast(requireContext(), "保存相册，需要开启存储权限");
            }
            return;
        }

        if (caninto() && !PreferenceUtil.getBoolean("newBuildVideo", false)) {
            Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
            Bundle bundle = new Bundle();
            PreferenceUtil.put("firstinto", false);
            bundle.putBoolean("firstinto", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            isPro = true;

            // Both read and write permission must be granted; otherwise the activity-level request
            // below uses code 0, which this fragment's result handler does not act on.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showLoadingDialog();
                // The layer is shown first; the file checks and build start run 1000 ms later on
                // the same handler thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        File aacfile = new File(savePath + "/MusicAac2/test1.mp3");
                        File startfile = new File(savePath + "/BabyMP4/start.mp4");
                        File endfile = new File(savePath + "/BabyMP42/end.mp4");
                        // Picks where the copy chain starts from what is already on disk: all
                        // three files go straight to frames, audio plus start goes to read3, audio
                        // only goes to read2, and otherwise read copies everything in turn.
                        if (aacfile.exists() && startfile.exists() && endfile.exists()) {
                            getBitmapArray(0);
                        } else {
                            if (aacfile.exists() && startfile.exists()) {
                                read3(null);
                            } else if (aacfile.exists()) {
                                read2(null);
                            } else {
                                read(null);
                            }

                            Log.e("bitmaps ", "读写中");
                        }
                    }
                }, 1000);

            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            if (remakeEventAdapter != null) {
                remakeEventAdapter.hideTips();
            }

            Log.e("qrw1", "55");
        }
    }

    /**
     * First link of the copy chain: writes the raw test1 resource to MusicAac2/test1.mp3, then
     * readInputStream goes on to read2 (step 0).
     */
    public void read(g anyLayer) {
        String musicdir = savePath + "/MusicAac2";

        InputStream in1 = requireActivity().getResources().openRawResource(R.raw.test1);

        File dir = new File(musicdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // readInputStream goes on to the next step only when it creates the file; if the target
        // already exists it returns and the chain stops there.
        readInputStream(musicdir + "/test1.mp3", in1, anyLayer, 0);


    }

    /**
     * Skips straight to read3 when start.mp4 already exists; otherwise copies the raw start
     * resource and goes on through step 1.
     */
    public void read2(g anyLayer2) {
        String filesPath = savePath + "/BabyMP4";
        File startfile = new File(savePath + "/BabyMP4/start.mp4");
        if (startfile.exists()) {
            read3(anyLayer2);
        } else {
            InputStream in1 = requireActivity().getResources().openRawResource(R.raw.start);
            File dir = new File(filesPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            readInputStream(filesPath + "/start.mp4", in1, anyLayer2, 1);
        }

    }

    /**
     * Starts frame capture when end.mp4 is already there; otherwise copies the raw end resource,
     * and step 2 then calls getBitmapArray(0).
     */
    public void read3(g anyLayer3) {
        File endfile = new File(savePath + "/BabyMP42/end.mp4");
        if (endfile.exists()) {
            getBitmapArray(0);
        } else {
            String filesEndPath = savePath + "/BabyMP42";
            InputStream in1 = requireActivity().getResources().openRawResource(R.raw.end);
            File dir = new File(filesEndPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            readInputStream(filesEndPath + "/end.mp4", in1, anyLayer3, 2);
        }

    }

    // Copies the stream to the file, then continues with the next step (0: start clip, 1: end clip, 2: bitmaps)
    public void readInputStream(String songFilePath, InputStream inputStream, g anyLayer4, int nextStep) {
        File songFile = new File(songFilePath);
        try {
            if (!songFile.exists()) {
                FileOutputStream fos = new FileOutputStream(songFile);
                // The buffer is sized from available(), and the loop keeps writing until read
                // returns -1.
                byte[] buffer = new byte[inputStream.available()];
                int lenght = 0;
                while ((lenght = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, lenght);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                // Streams are closed before the next step so each file is complete on disk when
                // the following link checks for it.
                if (nextStep == 0) {
                    read2(anyLayer4);
                } else if (nextStep == 1) {
                    read3(anyLayer4);
                } else if (nextStep == 2) {
                    getBitmapArray(0);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the first permission is write storage, it was granted and the code is 14, and
     * then re-runs click; click's 1000 ms guard still applies to that call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 14) {
                    click();
                }
            }
        }
    }

    /**
     * Stores the cover image as FirstPhoto/first<id>.JPEG, with id read before the stored counter
     * is incremented: a stored 3 writes first3.JPEG and stores 4. The whole FirstPhoto folder is
     * deleted and recreated first, so only the newest cover remains.
     */
    public void saveBitmapFile(Bitmap bitmap) {

        int id = PreferenceUtil.getInt("firstphotoid", 0);
        PreferenceUtil.put("firstphotoid", id + 1);

        File photoDir = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto");
        Log.e("11www", "zzz");
        if (photoDir.exists()) {
            CommonUtil.deleteDir(photoDir);
        }
        photoDir.mkdirs();
        File file = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto/first" + id + ".JPEG");
        if (file.exists()) {
            file.delete();
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG at quality 100; the bitmap is recycled right after, so the caller must not draw
            // it again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bitmap.recycle();
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the wait layer from dialog_wait_photo. Its bind callback stores the layer in
     * anyLayer5, which is what lets every build step pass its layer check, and starts a spinning
     * icon with the wait text.
     */
    public void showLoadingDialog() {
        g layer = g.a(requireContext());

        layer.b(R.layout.dialog_wait_photo);
        layer.a(ContextCompat.getColor(requireContext(),R.color.black99));
        layer.b(false);
        layer.d(Gravity.BOTTOM);

        layer.a(new i_2.m_2() {
            @Override
            public Animator inAnim(View root) {
                return f_2.c(root);
            }

            @Override
            public Animator outAnim(View root) {
                return f_2.d(root);
            }
        });
        layer.a(new i_2.p_2() {
            @Override
            public void onDismissed(g layer) {
            }

            @Override
            public void onDismissing(g layer) {
            }
        });
        layer.a(new i_2.n_2() {
            @Override
            public void bind(g layer) {
                anyLayer5 = layer;
                View loadingView = layer.b();
                ImageView imageView = loadingView.findViewById(R.id.iv_loading);
                // Rotates from 0 to 179 degrees around the image's centre over 1500 ms, repeating
                // without end; fillAfter keeps the final angle between repeats.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 179f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(1500);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                imageView.startAnimation(rotateAnimation);
                TextView tv_wait = layer.c(R.id.tv_wait);
                tv_wait.setText("生成视频需要较长时间请耐心等待！");
            }
        });
        layer.d();
    }

}
