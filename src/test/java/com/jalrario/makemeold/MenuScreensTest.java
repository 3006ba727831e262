/*
 * Drives the app under Robolectric through an AppDriver and checks the menu and the screens it
 * leads to. Picking a photo opens MainActivity with that uri, and refused permission gives toasts
 * and a new request. The rate dialog and the popup menu send view intents out, and back exits only
 * on a quick second press. The creations list is newest first and opens the viewer at the tapped
 * item, and the result screen shows the picture its uri names. Each test builds its own AppDriver:
 * with true no permission request is expected, with false one is.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu's buttons, popup menu and back, the creations list and viewer, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Settles 2500 ms after launch, past the splash wait that StartTest measures at 2000 ms or
     * more, so the current activity should be the menu.
     */
    private static Activity openMenu(AppDriver device) {
        device.launch();
        device.settle(2500);
        return device.current();
    }

    @Test
    public void createPicksAPhotoAndOpensTheAgingScreen() throws Exception {
        AppDriver device = new AppDriver(true);
        Activity menu = openMenu(device);
        // With permission already held, opening the menu asks for nothing.
        assertNull(shadowOf(menu).getLastRequestedPermission());
        device.tap(R.id.create);
        assertEquals(Intent.ACTION_PICK, device.pickerIntent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, device.pickerIntent.getData());
        // The picked uri is fed back as the picker's result; the test then expects MainActivity to
        // be current and MenuActivity.selectedImageUri to hold that same uri.
        Uri picked = device.pick(device.photo("face.jpg", 300, 400, 1));
        device.settle(500);
        assertTrue(device.current() instanceof MainActivity);
        assertEquals(picked, MenuActivity.selectedImageUri);
    }

    @Test
    public void withoutPermissionTheButtonsToastAndAskAgain() throws Exception {
        AppDriver device = new AppDriver(false);
        Activity menu = openMenu(device);
        // Without permission, opening the menu already asks once; tapping create must ask again,
        // so a different request object is expected.
        ShadowActivity.PermissionsRequest first = shadowOf(menu).getLastRequestedPermission();
        assertNotNull(first);
        device.tap(R.id.create);
        assertEquals("Permission not Given", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, shadowOf(menu).getLastRequestedPermission());
        assertNull(device.pickerIntent);
        device.tap(R.id.creation);
        // One toast comes from create and one from the creations button, and that button leaves
        // the menu current.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(device.current() instanceof MenuActivity);
    }

    @Test
    public void rateUsThanksLowRatingsAndSendsHighOnesToTheStore() throws Exception {
        AppDriver device = new AppDriver(true);
        Activity menu = openMenu(device);
        // A 3-star rating only thanks the user and closes the dialog, with no intent sent out; a
        // 5-star one sends a view intent for this package's store page as external[0].
        rate(device, 3);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(device.external.isEmpty());
        rate(device, 5);
        Intent store = device.external.get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + menu.getPackageName(), store.getDataString());
        device.tap(R.id.menu);
        // Privacy Policy adds a second external https view intent while the menu stays the current
        // activity.
        device.menuItem("Privacy Policy");
        assertEquals(Intent.ACTION_VIEW, device.external.get(1).getAction());
        assertEquals("https", device.external.get(1).getData().getScheme());
        assertSame(menu, device.current());
    }

    /**
     * Opens "Rate us" from the popup, checks that the dialog shows, then sets the stars and
     * settles 300 ms so the app can react.
     */
    private static void rate(AppDriver device, float stars) {
        device.tap(R.id.menu);
        device.menuItem("Rate us");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((RatingBar) device.find(R.id.ratingBar)).setRating(stars);
        device.settle(300);
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        AppDriver device = new AppDriver(true);
        Activity menu = openMenu(device);
        device.back();
        assertEquals("Double TAP to Exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes, beyond the two-second window, so the next back counts as a first press
        // again; the third press falls inside the window, finishes the menu and leaves no current
        // activity.
        device.settle(2100);
        device.back();
        assertFalse(menu.isFinishing());
        device.back();
        assertTrue(menu.isFinishing());
        assertNull(device.current());
    }

    @Test
    public void creationsListNewestFirstAndTheViewerOpensAtTheTappedOne() throws Exception {
        AppDriver device = new AppDriver(true);
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Make me old");
        // Files are written in the order a, b, c with times 2, 3 and 1 million ms, so neither name
        // order nor write order matches time order; newest first gives b, a, c.
        File middle = picture(dir, "a.png", 2_000_000L);
        File newest = picture(dir, "b.png", 3_000_000L);
        File oldest = picture(dir, "c.png", 1_000_000L);
        openMenu(device);
        device.tap(R.id.creation);
        MyCreationActivity creations = (MyCreationActivity) device.current();
        RecyclerView list = creations.findViewById(R.id.recyclerView);
        MyCreationActivity.GalleryAdapter adapter = (MyCreationActivity.GalleryAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(Uri.fromFile(newest), adapter.uriList.get(0).uri);
        assertEquals(Uri.fromFile(middle), adapter.uriList.get(1).uri);
        assertEquals(Uri.fromFile(oldest), adapter.uriList.get(2).uri);

        // Tapping position 1 (a.png) passes its uri string as "Uri" and 1 as "pos", and the pager
        // opens at item 1 of 3.
        device.tapItem(R.id.recyclerView, 1);
        ViewImageActivity viewer = (ViewImageActivity) device.current();
        assertEquals(Uri.fromFile(middle).toString(), viewer.getIntent().getStringExtra("Uri"));
        assertEquals(1, viewer.getIntent().getIntExtra("pos", -1));
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void creationsLoadOnTheGrantAndAFolderThatCannotBeListedShowsNone() throws Exception {
        AppDriver device = new AppDriver(false);
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Make me old");
        File saved = picture(dir, "a.png", 1_000_000L);
        MyCreationActivity creations = (MyCreationActivity) device.start(new Intent(device.app, MyCreationActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(creations).getLastRequestedPermission();
        // Without permission the screen asks when it starts, and it must not toast before the user
        // answers.
        assertNull("nothing is said before the user answers", ShadowToast.getLatestToast());
        shadowOf(device.app).grantPermissions(asked.requestedPermissions);
        // The answer is delivered by hand with two grant codes of 0 (PERMISSION_GRANTED); the list
        // must then load the saved file without any toast.
        creations.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        RecyclerView list = creations.findViewById(R.id.recyclerView);
        assertEquals(Uri.fromFile(saved), ((MyCreationActivity.GalleryAdapter) list.getAdapter()).uriList.get(0).uri);
        assertNull(ShadowToast.getLatestToast());

        // a file where the folder should be: it exists, but cannot be listed
        assertTrue(saved.delete() && dir.delete() && dir.createNewFile());
        // A fresh start with a plain file in the folder's place must show an empty list.
        creations = (MyCreationActivity) device.start(new Intent(device.app, MyCreationActivity.class));
        list = creations.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Writes a 40x40 PNG and sets its modification time so the creations order can be controlled;
     * mkdirs does no harm when the folder exists.
     */
    private static File picture(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void resultScreenShowsTheSavedPictureNotAnotherOneInTheStore() throws Exception {
        AppDriver device = new AppDriver(true);
        // A blue picture from another folder is stored first, so showing red proves the screen
        // loads the uri it was given and not just any store image.
        store(device, Environment.DIRECTORY_DCIM, Color.BLUE);
        Uri saved = store(device, "Pictures/Make me old", Color.RED);
        Activity result = device.start(new Intent(device.app, ResultActivity.class).putExtra("uri", "" + saved));
        ImageView image = result.findViewById(R.id.resultImage);
        // The image can appear later, so this polls up to 50 times at 100 ms and gives up after 5
        // s.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            device.settle(100);
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The centre pixel stands for the whole one-colour picture.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** A one-colour picture saved through the media store, as the app's saves and the camera do. */
    private static Uri store(AppDriver device, String folder, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picture.png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // The test media provider creates the file under RELATIVE_PATH and returns a uri ending in
        // the new row's id, which openOutputStream then writes through.
        Uri uri = device.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = device.app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }
}
