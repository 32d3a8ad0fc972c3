/*
 * Saves and finds images by file name in the app's files folder. saveImage writes a PNG, and
 * checkImageOnLocal returns the File only when it already exists.
 */
package com.mobile.englishinterview.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps downloaded images as PNG files under the app's own files folder.
 */
public class ProcessBitmap {

    /** The saved file of that name, or null when there is none. */
    public File checkImageOnLocal(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }

    public void saveImage(Context context, String name, Bitmap bitmap) throws IOException {
        // An existing file with the same name is overwritten. PNG is lossless, so the quality
        // value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
