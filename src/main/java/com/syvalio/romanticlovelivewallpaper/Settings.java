/*
 * Lets the user pick a balloon colour or a custom cropped image, and turn balloon popping and its
 * sound on or off, then saves these under "SKY_SETTINGS". onCreate loads selectedColor,
 * popEnabled, popSoundEnabled and imagePath from preferences, the list and checkbox listeners
 * change them, and both Back and the save button write them under the same four keys. A custom
 * image goes from list entry 0 to the gallery (request 1), is copied into imageFile, cropped at
 * 9:16 by CropImage (request 3), and then decoded from imageFile into the preview.
 */
package com.syvalio.romanticlovelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Settings extends Activity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * A fixed-name jpg on external storage when it is mounted, otherwise in the app's files
     * directory. It is both the gallery copy target and the crop input, so each new pick
     * overwrites the last one.
     */
    private File imageFile;
    ImageView previewImage;
    String imagePath = "";
    Bitmap customBitmap = null;
    private AdView adView;

    private String[] balloonColors;
    private int selectedColor;
    private boolean popEnabled, popSoundEnabled;

    private void pickImageFromGallery() {
        Intent i = new Intent(
                Intent.ACTION_PICK);
        i.setType("image/*");
        // Request code 1 selects the gallery branch in onActivityResult.
        startActivityForResult(i, 1);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes and closes output, so callers
     * must not write to output afterwards.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        output.flush();
        output.close();
    }

    private void cropImage() {
        Intent intent = new Intent(Settings.this, CropImage.class);
        // The crop screen receives imageFile's path, and its result returns with request code 3.
        intent.putExtra("image-path", imageFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 9);
        intent.putExtra("aspectY", 16);

        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {

        // A cancelled pick or crop returns here and leaves the preview and imagePath unchanged.
        if (Activity.RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            // Request 1 comes from the gallery picker. The picked content is copied into imageFile
            // and cropping starts on that copy; any exception shows a short notice and no crop
            // starts.
            case 1:
                Log.e("Inside Gallery", "Inside Gallery");
                try (InputStream in = getContentResolver().openInputStream(
                        imageReturnedIntent.getData());
                     OutputStream out = new FileOutputStream(imageFile)) {

                    copyStream(in, out);

                    cropImage();

                } catch (Exception e) {
                    Toast.makeText(this, R.string.pick_failed, Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                cropImage();
                break;
            // Only the presence of the "image-path" extra is checked. The preview and imagePath
            // are both taken from imageFile.
            case 3:
                Log.e("Inside Gallery", "Inside CropImage");
                String path = imageReturnedIntent
                        .getStringExtra("image-path");
                if (path == null) {
                    Log.e("Inside Gallery", "Inside Return");
                    // This early return also skips super.onActivityResult.
                    return;
                }

                imagePath = imageFile.getPath();
                System.out.println("Path============>>" + imagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                previewImage.setImageBitmap(bitmap);
                break;
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    @Override
    public void onBackPressed() {

        // commit() writes synchronously, so the values are stored before the activity closes.
        SharedPreferences.Editor editor = getSharedPreferences("SKY_SETTINGS", MODE_PRIVATE).edit();
        editor.putInt("BALLOON_COLOR", selectedColor);
        editor.putBoolean("BALLOON_POP", popEnabled);
        editor.putBoolean("BALLOON_SOUND", popSoundEnabled);
        editor.putString("DynamicImage", imagePath);
        editor.commit();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        popEnabled = isChecked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            imageFile = new File(Environment.getExternalStorageDirectory(),"romantic_love_live_wallpaper.jpg");
        } else {
            imageFile = new File(getFilesDir(),"romantic_love_live_wallpaper.jpg");
        }

        SharedPreferences prefs = getSharedPreferences("SKY_SETTINGS", MODE_PRIVATE);
        // Defaults are list index 1 (the second entry, not the image entry at 0), popping off and
        // sound on.
        selectedColor = prefs.getInt("BALLOON_COLOR", 1);
        popEnabled = prefs.getBoolean("BALLOON_POP", false);
        popSoundEnabled = prefs.getBoolean("BALLOON_SOUND", true);

        // imagePath holds imageFile's path from the start, whether or not the file exists yet.
        imagePath = imageFile.getPath();

        ListView list = findViewById(R.id.options);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        balloonColors = getResources().getStringArray(R.array.balloon_colors);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, balloonColors);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // selectedColor is used directly as the list position, so the stored value must stay
        // within the balloon_colors array.
        list.setItemChecked(selectedColor, true);
        System.out.println("Inside Setting==>>>" + selectedColor);

        previewImage = findViewById(R.id.imgCustom);

        // Shows the image left by an earlier pick and crop, if one is present.
        if (imageFile.exists()) {

            customBitmap = BitmapFactory.decodeFile(imageFile.getPath());
            previewImage.setImageBitmap(customBitmap);

        }

        CheckBox touchCheckBox = findViewById(R.id.pop);
        CheckBox touchSoundCheckBox = findViewById(R.id.pop_sound);

        touchSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    popSoundEnabled = true;
                } else {
                    popSoundEnabled = false;
                }
            }
        });

        Button pathBtn = findViewById(R.id.btnPath);
        pathBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() does not pass through onBackPressed, so this button has to save the
                // same four keys itself.
                SharedPreferences.Editor editor = getSharedPreferences("SKY_SETTINGS", MODE_PRIVATE).edit();
                editor.putInt("BALLOON_COLOR", selectedColor);
                editor.putBoolean("BALLOON_POP", popEnabled);
                editor.putBoolean("BALLOON_SOUND", popSoundEnabled);
                editor.putString("DynamicImage", imagePath);
                editor.commit();

                finish();
            }
        });

        // The listener is attached before setChecked, so restoring the box runs onCheckedChanged,
        // which writes the same popEnabled value back.
        touchCheckBox.setOnCheckedChangeListener(this);

        touchCheckBox.setChecked(popEnabled);
        touchSoundCheckBox.setChecked(popSoundEnabled);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        // The first entry lets the user pick a custom image
        if (position == 0) {
            pickImageFromGallery();
        }
        selectedColor = position;
    }

    @Override
    public void onResume() {

        super.onResume();

    }

}
