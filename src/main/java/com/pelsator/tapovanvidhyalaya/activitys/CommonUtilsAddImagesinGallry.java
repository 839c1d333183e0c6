package com.pelsator.tapovanvidhyalaya.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picked picture for upload: scales it down to at most 1024 px on its longer side, turns it
 * upright by its EXIF orientation and writes it as a JPEG file of its own.
 */
public class CommonUtilsAddImagesinGallry {

    private static final int MAX_SIDE = 1024;

    /** The path of a new JPEG file in the app's image folder, which it creates when missing. */
    public static String getFilename() {
        File folder = new File(Environment.getExternalStorageDirectory(), "SchoolApp/Images");
        folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** Returns the path of the compressed copy, or the given path when the picture can't be read or written. */
    public static String compressImage(String path) {
        String source = path.startsWith("file://") ? path.substring(7) : path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            return source;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try {
            int orientation = new ExifInterface(source).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String out = getFilename();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }
}
