/*
 * Drives the app's Settings and Licence screens under Robolectric and checks what they show, which
 * intents they start and what they store in the "SKY_SETTINGS" preferences. Each test opens its
 * screen through launch, so each tested screen must also be a launcher entry. The image tests walk
 * the pick-then-crop chain by answering each started intent with receiveResult, and the crop step
 * runs the CropImage stub for real so that its output file can be checked.
 */
package com.syvalio.romanticlovelivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts a screen through its launcher entry. */
    static <T extends Activity> T launch(Class<T> screen) {
        // Checks that the screen is a launcher activity of this package, then starts it with that
        // same launcher intent made explicit and takes it through create, start and resume.
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Fails the test when no MAIN/LAUNCHER entry of this package has the screen's class name.
        assertTrue(app.getPackageManager().queryIntentActivities(main, 0).stream()
                .anyMatch(entry -> entry.activityInfo.name.equals(screen.getName())));
        return Robolectric.buildActivity(screen, main.setClassName(app, screen.getName())).setup().get();
    }

    @Test
    public void defaultsThenChoicesAreSavedByTheButtonAndByBack() {
        Settings settings = launch(Settings.class);
        ListView list = settings.findViewById(R.id.options);
        CheckBox pop = settings.findViewById(R.id.pop), sound = settings.findViewById(R.id.pop_sound);
        // Fresh defaults: option 1 is checked, pop is off and pop sound is on.
        assertEquals(1, list.getCheckedItemPosition());
        assertFalse(pop.isChecked());
        assertTrue(sound.isChecked());

        // Clicks option 3 without a view, which only changes the checked position and starts no
        // picker.
        list.performItemClick(null, 3, 3);
        pop.performClick();
        sound.performClick();
        settings.findViewById(R.id.btnPath).performClick();
        assertTrue(settings.isFinishing());
        SharedPreferences prefs = settings.getSharedPreferences("SKY_SETTINGS", Context.MODE_PRIVATE);
        // Each default passed to get is the opposite of the expected value, so a key that was
        // never written fails the check.
        assertEquals(3, prefs.getInt("BALLOON_COLOR", -1));
        assertTrue(prefs.getBoolean("BALLOON_POP", false));
        assertFalse(prefs.getBoolean("BALLOON_SOUND", true));
        // No image was picked, so the stored image path ends with the bundled wallpaper file name.
        assertTrue(prefs.getString("DynamicImage", "").endsWith("romantic_love_live_wallpaper.jpg"));

        // A second launch must read back the choices the button saved.
        Settings reopened = launch(Settings.class);
        assertEquals(3, ((ListView) reopened.findViewById(R.id.options)).getCheckedItemPosition());
        assertFalse(((CheckBox) reopened.findViewById(R.id.pop_sound)).isChecked());
        pop = reopened.findViewById(R.id.pop);
        assertTrue(pop.isChecked());
        pop.performClick();
        // Back alone saves too: pop was just unticked, and the stored value turns false.
        reopened.onBackPressed();
        assertTrue(reopened.isFinishing());
        assertFalse(prefs.getBoolean("BALLOON_POP", true));
    }

    /**
     * Native graphics mode makes bitmap encoding, decoding and cropping real, so the pixel sizes
     * asserted below are true ones.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsCroppedToNineBySixteenShownAndSaved() throws Exception {
        Settings settings = launch(Settings.class);
        File picked = new File(settings.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery pick with a file Uri for a 400x400 PNG; Settings must then start the
        // cropper.
        shadowOf(settings).receiveResult(pick(settings), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // Creating the stub runs its onCreate, which crops the file and finishes with a result.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).create().get();
        // Hands the cropper's result code and intent back to Settings as if the crop screen had
        // returned.
        shadowOf(settings).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Bitmap shown = ((BitmapDrawable) preview(settings).getDrawable()).getBitmap();
        // A 9:16 crop of a 400x400 square keeps the full height of 400 and a width of 400*9/16 =
        // 225.
        assertEquals(225, shown.getWidth());
        assertEquals(400, shown.getHeight());
        settings.findViewById(R.id.btnPath).performClick();
        // The stored path must be the one sent to the cropper, since the crop overwrites that
        // file.
        assertEquals(crop.intent.getStringExtra("image-path"),
                settings.getSharedPreferences("SKY_SETTINGS", Context.MODE_PRIVATE).getString("DynamicImage", null));
        // Reopening Settings must load the saved cropped image into the preview.
        assertEquals(225, ((BitmapDrawable) preview(launch(Settings.class)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cancelledPickAndCropWithoutPathChangeNothing() {
        Settings settings = launch(Settings.class);
        // A cancelled pick must not start the cropper.
        shadowOf(settings).receiveResult(pick(settings), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(settings).getNextStartedActivityForResult());

        // An OK crop result whose intent carries no "image-path" must leave the preview empty.
        Intent crop = new Intent(settings, CropImage.class);
        settings.startActivityForResult(crop, 3);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNull(preview(settings).getDrawable());
    }

    /**
     * Clicks option 0, checks that an image pick was started with request code 1 and returns that
     * intent so the caller can answer it.
     */
    private static Intent pick(Settings settings) {
        ((ListView) settings.findViewById(R.id.options)).performItemClick(null, 0, 0);
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        return pick.intent;
    }

    /**
     * The preview shows the custom image; it has no drawable until a crop succeeds or a saved
     * image is loaded.
     */
    private static ImageView preview(Settings settings) {
        return settings.findViewById(R.id.imgCustom);
    }

    @Test
    public void opensOnLicenceTabsSwitchPagesAndUpCloses() {
        Licence licence = launch(Licence.class);
        ActionBar bar = licence.getSupportActionBar();
        assertEquals("Licence", bar.getTitle().toString());
        // The up arrow is on when the DISPLAY_HOME_AS_UP bit is set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        TabLayout tabs = licence.findViewById(R.id.tabLayout);
        ViewPager pager = licence.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Licence", tabs.getTabAt(0).getText());
        assertEquals("Terms", tabs.getTabAt(1).getText());
        assertEquals(0, pager.getCurrentItem());
        // Reads each page's TextView by child index, so both pages must already be built.
        assertEquals(licence.getString(R.string.licence_text), text(pager, 0));
        assertEquals(licence.getString(R.string.terms_text), text(pager, 1));
        // Selecting a tab must move the pager to that page and back.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        // Tapping up must finish the screen.
        shadowOf(licence).clickMenuItem(android.R.id.home);
        assertTrue(licence.isFinishing());
    }

    /**
     * Assumes the child at that index is a TextView, which holds for TextPage views.
     */
    private static String text(ViewGroup group, int child) {
        return ((TextView) group.getChildAt(child)).getText().toString();
    }
}
