package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small working replacement for Android-Image-Cropper's activity (own code): a replacement that
 * crops without showing a crop UI. It decodes the source image, cuts the largest centred area of
 * the asked aspect ratio (the whole image when the ratio is not fixed), writes it as a PNG in the
 * cache folder and finishes with RESULT_OK and that file's Uri, or RESULT_CANCELED on failure.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        boolean fixAspectRatio = intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
        try {
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (fixAspectRatio) {
                // The products are compared in long so large sizes cannot overflow; e.g. 400x300
                // at 1:1 gives 400 > 300, so cropWidth = 300 and the left offset is (400 - 300) /
                // 2 = 50.
                if ((long) width * aspectY > (long) height * aspectX) {
                    cropWidth = (int) ((long) height * aspectX / aspectY);
                } else {
                    cropHeight = (int) ((long) width * aspectY / aspectX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2,
                    (height - cropHeight) / 2, cropWidth, cropHeight);
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            OutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
