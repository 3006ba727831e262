/*
 * Robolectric tests of HairColorActivity: stroke editing with a brush and an eraser, undo, redo
 * and cancel inside a stroke, main undo and redo across committed steps, and Share. open hands a
 * flat 480x640 frame over through the static ImageResultActivity.capturedBitmap, waits while the
 * activity's loading flag is set, and keeps a copy in before. brushWith picks the first menu
 * entry, a swatch in the HairColorEditor panel and strokes one row, while drag maps picture
 * coordinates to view pixels through the image matrix. at reads the committed currentBitmap and
 * shown reads what the view draws, so strokes are seen before and after Done.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.jalrario.makemeold.controls.ScaleImage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import c.e.a.hair.HairColorEditor;

/** The hair screen, its brush editor, stroke and main steps, and Share. */
@RunWith(RobolectricTestRunner.class)
public class HairTest {
    private AppDriver device;
    private HairColorActivity hair;
    /**
     * A frozen copy of the loaded picture, compared against after each change.
     */
    private Bitmap before;

    @Test
    public void brushedStrokeTakesTheChosenColourOnDone() throws Exception {
        open();
        // listFiles(File::isFile) counts only loose files in Pictures, not the "Make me old"
        // folder that Share writes into.
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles(File::isFile);
        assertEquals("the frame's copy leaves the gallery once loaded", 0, pictures.length);
        // The frame (110, 90, 70) is reddish, so a blue stroke is a clear change.
        assertTrue(Color.red(at(before, 320)) > Color.blue(at(before, 320)));
        brushWith(11, 320); // Deep Blue, 0x06768A
        device.tap(R.id.mDoneButton);
        int stroke = at(hair.currentBitmap, 320);
        assertTrue("brushed pixels turn blue", Color.blue(stroke) > Color.red(stroke) + 30);
        // Row 80 lies outside the stroke at row 320, so that pixel must be untouched.
        assertEquals("pixels away from the stroke stay", at(before, 80), at(hair.currentBitmap, 80));
        assertEquals(View.VISIBLE, hair.topUtils.getVisibility());
    }

    @Test
    public void strokeUndoRedoEraserCancelAndBackLeaveThePicture() throws Exception {
        open();
        brushWith(11, 320);
        // shown reads the view during the stroke, before Done commits anything to currentBitmap.
        int brushed = shown(320);
        assertNotEquals(at(before, 320), brushed);
        device.tap(R.id.mUndoButton);
        assertEquals("undo takes the stroke away", at(before, 320), shown(320));
        device.tap(R.id.mRedoButton);
        // Redo reloads a stroke file, so extra time is allowed before reading the view.
        device.settle(300);
        assertTrue("redo brings it back (stroke files are JPEGs)", near(brushed, shown(320)));
        ((HairColorEditor) hair.exitCallback).toolList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tool list position 1 is the eraser; erasing the same row must restore the original
        // within near's slack.
        drag(320);
        assertTrue("the eraser takes it away", near(at(before, 320), shown(320)));
        device.tap(R.id.mUndoButton);
        device.settle(300);
        assertTrue("undo of the eraser stroke", near(brushed, shown(320)));
        device.tap(R.id.mCancelButton);
        assertEquals(View.VISIBLE, hair.topUtils.getVisibility());
        // Cancel drops the strokes: both the committed picture and the view keep the original.
        assertEquals("cancel keeps the picture", at(before, 320), at(hair.currentBitmap, 320));
        assertEquals(at(before, 320), shown(320));

        brushWith(11, 320);
        // Back during stroke editing acts like cancel and keeps the activity open; only the next
        // back finishes it.
        device.back();
        assertEquals("back ends the editing", View.VISIBLE, hair.topUtils.getVisibility());
        assertFalse(hair.isFinishing());
        assertEquals(at(before, 320), at(hair.currentBitmap, 320));
        device.back();
        assertTrue(hair.isFinishing());
    }

    @Test
    public void mainUndoRedoStepThroughMainFilesAndShareSaves() throws Exception {
        open();
        brushWith(11, 320);
        device.tap(R.id.mDoneButton);
        int first = at(hair.currentBitmap, 320);
        // A second step on another row, with swatch 1, so the two committed steps can be told
        // apart.
        brushWith(1, 480);
        device.tap(R.id.mDoneButton);
        device.settle(300);
        int second = at(hair.currentBitmap, 480);
        assertNotEquals(at(before, 480), second);
        device.tap(R.id.mUndoButton);
        device.settle(300);
        // One undo goes back to the state after step 1: row 480 returns to before while row 320
        // keeps the first stroke.
        assertEquals("undo loads main_1.png", at(before, 480), at(hair.currentBitmap, 480));
        assertEquals(first, at(hair.currentBitmap, 320));
        device.tap(R.id.mUndoButton);
        assertEquals("undo goes back to the original", at(before, 320), at(hair.currentBitmap, 320));
        device.tap(R.id.mRedoButton);
        device.settle(300);
        assertEquals("redo to step 1", first, at(hair.currentBitmap, 320));
        assertEquals(at(before, 480), at(hair.currentBitmap, 480));
        device.tap(R.id.mRedoButton);
        device.settle(300);
        assertEquals("redo to step 2", second, at(hair.currentBitmap, 480));
        assertTrue(near(second, shown(480)));
        // Every step file read during undo and redo must be closed by now.
        assertEquals("the loaded step files are closed", 0, openStepFiles());

        device.tap(R.id.mShare);
        device.settle(300);
        assertTrue(device.current() instanceof ResultActivity);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Make me old").listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file carries both committed steps, each on its own row.
        assertEquals(first, at(file, 320));
        assertEquals(second, at(file, 480));
        // its picture is given up with the save, so the hair screen closes
        assertTrue(hair.isFinishing());
    }

    /** The editor's Hair button: the frame handed over, the hair screen started and loaded. */
    private void open() throws Exception {
        device = new AppDriver(true);
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(110, 90, 70));
        ImageResultActivity.capturedBitmap = frame;
        hair = (HairColorActivity) device.start(new Intent(device.app, HairColorActivity.class));
        ready();
        before = hair.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void ready() {
        // Waits up to 100 rounds of 50 ms for the asynchronous load to clear the loading flag.
        for (int i = 0; i < 100 && hair.loading; i++) {
            device.settle(50);
        }
        assertFalse(hair.loading);
    }

    /** "Hair Color" chosen, a swatch picked, a stroke across the picture at this row. */
    private void brushWith(int swatch, float y) {
        device.tapItem(R.id.menuHome, 0);
        ready();
        View panel = ((HairColorEditor) hair.exitCallback).toolPanel;
        ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(swatch).performClick();
        // The stroke runs along row y from x 80 to 400, which covers column 240 used by at and
        // shown.
        drag(y);
    }

    /** A finger across the picture view, from picture x 80 to 400 at row y. */
    private void drag(float y) {
        ScaleImage view = hair.findViewById(R.id.mScaleImage);
        // Two picture points are mapped in place to view pixels, since the view shows the picture
        // scaled and shifted.
        float[] p = {80, y, 400, y};
        view.getImageMatrix().mapPoints(p);
        device.drag(view, p[0], p[1], p[2], p[3]);
    }

    /** How many main_N.png files this process holds open (Linux lists them in /proc/self/fd). */
    private static long openStepFiles() throws IOException {
        // Each entry in /proc/self/fd is a link to what a descriptor has open; a name starting
        // with main_ marks a step file.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).getFileName().toString().startsWith("main_");
                } catch (IOException e) {
                    return false; // closed while listed
                }
            }).count();
        }
    }

    private static int at(Bitmap picture, int y) {
        // Column 240 is the middle of the 480-wide frame, inside every stroke.
        return picture.getPixel(240, y);
    }

    private static boolean near(int a, int b) {
        // The summed channel difference may be at most 6, e.g. (100, 50, 25) and (102, 49, 28)
        // differ by 2+1+3 = 6 and count as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) <= 6;
    }

    /** The colour the picture view shows at picture point (240, y). */
    private int shown(float y) {
        ScaleImage view = hair.findViewById(R.id.mScaleImage);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn into a bitmap of its own size, so this is what the screen shows.
        view.draw(new Canvas(shot));
        float[] p = {240, y};
        view.getImageMatrix().mapPoints(p);
        // The mapped point is truncated to whole pixels before reading.
        return shot.getPixel((int) p[0], (int) p[1]);
    }
}
