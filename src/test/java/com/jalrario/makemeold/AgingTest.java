/*
 * Robolectric tests of the ageing flow: the effect reaching the editor with overlays darkening the
 * face, EXIF orientation turning the loaded picture, a dragged face point, a missing or unreadable
 * photo closing MainActivity, PixelUtils.multiply and getPathFromUri. MainActivity reads the photo
 * from the static MenuActivity.selectedImageUri, so each test sets it before starting the
 * activity. Its picture is then read back from the static FatifyView.resultBitmap. The helpers
 * open and marked build and load pictures, and toned recomputes the closing colour tone so the
 * expected pixels can be compared.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import app.face.aging.view.FacePoint;
import app.face.aging.view.FatifyView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgingTest {

    @Test
    public void effectOpensEditorWithOverlaysOnTheFace() throws Exception {
        AppDriver device = new AppDriver(true);
        File photo = device.photo("face.jpg", 600, 800, 1);
        // The whole user path runs here (launch, Create, pick, effect), so the result is the one
        // the real flow leaves.
        assertTrue(device.openEditor(photo) instanceof ImageResultActivity);
        Bitmap result = FatifyView.resultBitmap;
        int w = result.getWidth();
        // The source is scaled to the result's size so each (x, y) names the same spot in both
        // pictures.
        Bitmap before = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photo.getPath()), w, result.getHeight(), true);
        // The points start as for a face centred in the top square: eyes at 0.4w, mouth 0.65w.
        int[][] overlaid = {{w / 2, (int) (0.28f * w)}, {w / 2, (int) (0.65f * w)}};
        // For w = 600 the points are (300, 168) and (300, 390).
        for (int[] p : overlaid) {
            // The overlay must bring the pixel's channel sum below 75% of the toned source,
            // because the tone also applies to pixels with no overlay.
            assertTrue("overlay darkens " + p[0] + "," + p[1],
                    sum(result.getPixel(p[0], p[1])) < 0.75f * sum(toned(before.getPixel(p[0], p[1]))));
        }
        // (2, 2) lies outside the oval face drawn by photo(), so only the tone changes it. For the
        // background (40, 60, 90), toned gives about (49, 56, 61); the tolerance of 4 absorbs JPEG
        // and scaling drift.
        int corner = result.getPixel(2, 2);
        int expected = toned(before.getPixel(2, 2));
        assertEquals(Color.red(expected), Color.red(corner), 4);
        assertEquals(Color.green(expected), Color.green(corner), 4);
        assertEquals(Color.blue(expected), Color.blue(corner), 4);
    }

    @Test
    public void exifOrientationTurnsThePicture() throws Exception {
        AppDriver device = new AppDriver(true);
        // Orientation 6: a landscape shot turned a quarter clockwise; the red corner goes top left -> top right.
        Bitmap turned = open(device, marked(device, "six.jpg", 6));
        // A quarter turn swaps the sides, so the 400x300 source must come out taller than wide.
        assertTrue(turned.getHeight() > turned.getWidth());
        assertTrue(red(turned.getPixel(turned.getWidth() - 5, 5)));
        assertTrue(!red(turned.getPixel(5, 5)));
        // Orientation 3: turned half round, same shape; the red corner goes to the bottom right.
        Bitmap upside = open(device, marked(device, "three.jpg", 3));
        assertTrue(upside.getWidth() > upside.getHeight());
        assertTrue(red(upside.getPixel(upside.getWidth() - 5, upside.getHeight() - 5)));
        assertTrue(!red(upside.getPixel(5, 5)));
    }

    @Test
    public void facePointFollowsTheFinger() throws Exception {
        AppDriver device = new AppDriver(true);
        MenuActivity.selectedImageUri = Uri.fromFile(device.photo("drag.jpg", 600, 800, 1));
        // Starting MainActivity directly skips the picker; the static uri set above is all it
        // needs.
        FatifyView view = ((MainActivity) device.start(new Intent(device.app, MainActivity.class))).faceView;
        FacePoint mouth = view.landmarks.getPoint(2);
        FacePoint chin = view.landmarks.getPoint(3);
        float chinY = chin.y;
        // The finger goes down 5 px right of the mouth point, yet the point ends exactly at the
        // finger (100, 300), not 5 px off, so the touched point is placed on the finger.
        device.drag(view, mouth.x + 5, mouth.y, 100, 300);
        assertEquals(100, mouth.x, 0.5f);
        assertEquals(300, mouth.y, 0.5f);
        // Zero tolerance: the chin must not move at all when the mouth is dragged.
        assertEquals(chinY, chin.y, 0f);
        // A finger far from every point moves none of them.
        device.drag(view, 5, 5, 60, 60);
        assertEquals(300, mouth.y, 0.5f);
        assertEquals(chinY, chin.y, 0f);
    }

    @Test
    public void missingOrUndecodablePhotoClosesTheScreen() throws Exception {
        AppDriver device = new AppDriver(true);
        // The file is never written, so the uri points at nothing.
        MenuActivity.selectedImageUri = Uri.fromFile(new File(device.app.getCacheDir(), "gone.jpg"));
        // isFinishing is checked right after start, so the activity must decide to close during
        // its setup.
        assertTrue(device.start(new Intent(device.app, MainActivity.class)).isFinishing());
        File text = new File(device.app.getCacheDir(), "note.jpg");
        // Text bytes under a .jpg name: the failure must come from decoding, not from the file
        // name.
        Files.write(text.toPath(), "not a picture".getBytes());
        MenuActivity.selectedImageUri = Uri.fromFile(text);
        assertTrue(device.start(new Intent(device.app, MainActivity.class)).isFinishing());
    }

    @Test
    public void mergeMultipliesTheLayerIn() {
        Bitmap picture = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 100, 50));
        Bitmap layer = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        layer.eraseColor(Color.WHITE);
        // Worked example for grey 128: 200·128/255 ≈ 100.4, 100·128/255 ≈ 50.2, 50·128/255 ≈ 25.1,
        // hence the expected 100, 50 and 25 within 1. White (255) leaves the pixel as it was.
        layer.setPixel(3, 1, Color.rgb(128, 128, 128));
        Bitmap merged = c.d.b.c.PixelUtils.multiply(picture, layer);
        assertEquals(4, merged.getWidth());
        assertEquals(2, merged.getHeight());
        assertEquals(Color.rgb(200, 100, 50), merged.getPixel(0, 0));
        int dark = merged.getPixel(3, 1);
        assertEquals(100, Color.red(dark), 1);
        assertEquals(50, Color.green(dark), 1);
        assertEquals(25, Color.blue(dark), 1);
        // The source picture is left unchanged; the product comes back in a separate bitmap.
        assertEquals(Color.rgb(200, 100, 50), picture.getPixel(3, 1));
    }

    @Test
    public void pathFromFileUriAndNullForUnknownScheme() throws Exception {
        AppDriver device = new AppDriver(true);
        // A bare instance with no lifecycle: the context is passed in.
        MainActivity activity = new MainActivity();
        assertEquals("/sdcard/DCIM/a.jpg", activity.getPathFromUri(device.app, Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertNull(activity.getPathFromUri(device.app, Uri.parse("https://example.com/a.jpg")));
    }

    /** Opens MainActivity on this photo as Create does, and returns the picture it shows. */
    private static Bitmap open(AppDriver device, File photo) {
        MenuActivity.selectedImageUri = Uri.fromFile(photo);
        MainActivity activity = (MainActivity) device.start(new Intent(device.app, MainActivity.class));
        // A short settle lets the main looper finish the picture work queued during start.
        device.settle(100);
        // resultBitmap is static, so without this check it could still hold the picture of an
        // earlier open.
        assertTrue(!activity.isFinishing());
        return FatifyView.resultBitmap;
    }

    /** A landscape 400x300 JPEG, dark blue with a red top-left corner, with this EXIF orientation. */
    private static File marked(AppDriver device, String name, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 30, 120));
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The 100x100 red square marks the top-left corner so a turn can be told by where red ends
        // up.
        new Canvas(bitmap).drawRect(0, 0, 100, 100, red);
        File file = new File(device.app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The tag is written after compressing, as Bitmap.compress writes no orientation.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private static boolean red(int pixel) {
        // Red (255, 0, 0) passes even with JPEG drift, while the dark blue background (20, 30,
        // 120) fails on both counts.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 80;
    }

    private static int sum(int pixel) {
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
    }

    /** The closing tone: half saturation, then green x0.95 and blue x0.82. */
    private static int toned(int pixel) {
        // Example for the skin colour (225, 180, 150): grey ≈ 187.4, giving (206, 175, 138). The
        // weights add up to 1, so a grey pixel keeps its grey value before the green and blue
        // factors apply.
        float grey = 0.213f * Color.red(pixel) + 0.715f * Color.green(pixel) + 0.072f * Color.blue(pixel);
        return Color.rgb(Math.round((grey + Color.red(pixel)) / 2),
                Math.round((grey + Color.green(pixel)) / 2 * 0.95f),
                Math.round((grey + Color.blue(pixel)) / 2 * 0.82f));
    }
}
