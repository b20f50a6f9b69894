/*
 * Starts the system camera so it writes its photo into a newly created output_photo.jpg in the
 * app's external cache directory. The result comes back through the activity's onActivityResult
 * with the given request code, and the photo is read from that same file.
 */
package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * 拍照工具：相机把照片写入外部缓存目录的 output_photo.jpg，与页面自己的 openCamera 用同一个文件。
 */
public class RxPhotoUtils {

    public static void openCameraImage(Activity activity, int requestCode) {
        File file = new File(activity.getExternalCacheDir(), "output_photo.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
