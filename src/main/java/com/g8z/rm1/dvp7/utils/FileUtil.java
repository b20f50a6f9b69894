package com.g8z.rm1.dvp7.utils;

import com.g8z.rm1.dvp7.application.App;

import java.io.File;

/**
 * File locations of the app. IMG_CACHE2 is a prefix: IMG_CACHE2 + photoInt is the file of one
 * cropped head image, in a folder of the app's files dir that is made when this class loads.
 */
public class FileUtil {
    public static final String IMG_CACHE2;

    static {
        File dir = new File(App.getInstance().getFilesDir(), "img_cache2");
        dir.mkdirs();
        IMG_CACHE2 = dir.getAbsolutePath() + "/head_";
    }
}
