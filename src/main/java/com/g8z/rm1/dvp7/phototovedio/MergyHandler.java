package com.g8z.rm1.dvp7.phototovedio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import r.a.a.f.c;

/**
 * Hears the encoder. When the clip is written it copies it from inputPath to outPath, where
 * RemakeFragment polls for it; the copy gets its final name only once complete.
 */
public class MergyHandler implements c {

    public LoadingDialog mLoadingDialog;
    public String inputPath;
    public String outPath;

    public MergyHandler(LoadingDialog loadingDialog, String inputPath, String outPath) {
        this.mLoadingDialog = loadingDialog;
        this.inputPath = inputPath;
        this.outPath = outPath;
    }

    @Override
    public void a(String path) {
        File temp = new File(outPath + ".tmp");
        try {
            InputStream in = new FileInputStream(inputPath);
            OutputStream out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
            if (!temp.renameTo(new File(outPath))) {
                Log.e("MergyHandler", "rename failed: " + outPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
        }
    }

    @Override
    public void b(Exception e) {
        Log.e("MergyHandler", "视频生成失败", e);
    }
}
