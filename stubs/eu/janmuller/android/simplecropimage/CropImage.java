// Small working replacement for the crop library's CropImage: crops image-path to aspectX:aspectY in place.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the centred largest region at once and finishes, whereas the library's screen lets the
 * user move and resize the crop box first.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image-path");
        Bitmap image = BitmapFactory.decodeFile(path);
        setResult(RESULT_CANCELED);
        if (image != null) {
            int w = image.getWidth(), h = image.getHeight();
            int ax = getIntent().getIntExtra("aspectX", w), ay = getIntent().getIntExtra("aspectY", h);
            int width = Math.min(w, h * ax / ay), height = width * ay / ax;
            try (FileOutputStream out = new FileOutputStream(path)) {
                Bitmap.createBitmap(image, (w - width) / 2, (h - height) / 2, width, height)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            } catch (IOException e) {
                // the result stays cancelled
            }
        }
        finish();
    }
}
