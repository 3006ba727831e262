/*
 * Robolectric tests of ImageResultActivity's text and emoji stickers, undo and redo, saving,
 * closing a sticker and handing the frame to the hair screen. Most tests use openEditor, which
 * puts a flat 300x300 picture in the static FatifyView.resultBitmap and starts the editor
 * directly. The first test instead walks the whole app with AppDriver.openEditor. Stickers are
 * checked through photoEditor.addedViews, whose order is the order of adding, and through each
 * view's parent in photoEditorView.
 */
package com.jalrario.makemeold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.face.aging.view.FatifyView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The result editor (ImageResultActivity): text, colour, font, emoji, undo/redo, save, hair, back. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Both fields are set anew at the start of each test, by openEditor or directly.
     */
    private AppDriver device;
    private ImageResultActivity editor;

    /** The editor as MainActivity leaves it: FatifyView.resultBitmap holds the aged picture. */
    private void openEditor() throws Exception {
        device = new AppDriver(true);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 150, 120));
        // The static must be set before start, as the editor takes its picture from it when it
        // comes up.
        FatifyView.resultBitmap = picture;
        editor = (ImageResultActivity) device.start(new Intent(device.app, ImageResultActivity.class));
        // The settle lets layout and posted work finish so views have sizes before the first tap.
        device.settle(300);
    }

    private View addText(String text) {
        device.tap(R.id.btnText);
        ((EditText) device.find(R.id.edit_font)).setText(text);
        device.tap(R.id.tv_done);
        // The newest sticker is taken from the end of addedViews, as views are appended when
        // added.
        return editor.photoEditor.addedViews.get(editor.photoEditor.addedViews.size() - 1);
    }

    /** A finger held on the view for ms, then lifted where it went down. */
    private void press(View view, long ms) {
        long down = SystemClock.uptimeMillis();
        // (20, 20) is in the view's own pixels, so the press lands inside the sticker.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Settling while the finger is down lets the main looper's clock move on, so a long-press
        // timeout can fire before the up; 800 ms and 50 ms give a long and a short press.
        device.settle(ms);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, 20, 20, 0));
        device.settle(100);
    }

    @Test
    public void textInColourAndFontAndEmojiAreAddedUndoneRedoneAndSaved() throws Exception {
        device = new AppDriver(true);
        editor = (ImageResultActivity) device.openEditor(device.photo("face.jpg", 480, 640, 1));
        device.tap(R.id.btnText);
        ((EditText) device.find(R.id.edit_font)).setText("Hello");
        device.tap(R.id.iv_txtcolor);
        // The same recycler id serves both the colour list and then the font list; positions 4 and
        // 1 are the ones the asserts below tie to red and to DejaVuSansMono.
        device.tapItem(R.id.recycle_color, 4);
        device.tap(R.id.tv_font);
        device.tapItem(R.id.recycle_color, 1);
        device.tap(R.id.tv_done);
        assertEquals(View.GONE, editor.textEditLayout.getVisibility());
        assertEquals(1, editor.photoEditor.addedViews.size());
        View text = editor.photoEditor.addedViews.get(0);
        TextView label = text.findViewById(R.id.tvPhotoEditorText);
        assertEquals("Hello", label.getText().toString());
        assertEquals(editor.getColor(R.color.red), label.getCurrentTextColor());
        Paint paint = new Paint();
        paint.setTypeface(label.getTypeface());
        // In a monospaced face "iiii" and "MMMM" are equally wide; in a proportional one they
        // differ.
        assertEquals("All_Fonts/DejaVuSansMono.ttf is monospaced", paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);

        device.tap(R.id.btnEmojies);
        device.tapItem(R.id.rvEmoji, 0);
        assertEquals(2, editor.photoEditor.addedViews.size());
        View emoji = editor.photoEditor.addedViews.get(1);
        assertNotNull(((ImageView) emoji.findViewById(R.id.imgPhotoEditorImage)).getDrawable());
        assertSame(editor.photoEditorView, emoji.getParent());
        device.tap(R.id.btnUndo);
        assertEquals(1, editor.photoEditor.addedViews.size());
        // Undo detaches the emoji view from its parent rather than hiding it, and redo puts the
        // same instance back at index 1.
        assertNull(emoji.getParent());
        device.tap(R.id.btnRedo);
        assertSame(emoji, editor.photoEditor.addedViews.get(1));
        assertSame(editor.photoEditorView, emoji.getParent());

        // DeviceEnvironment makes the public Pictures folder lie in external storage, where this
        // path looks.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Make me old");
        device.tap(R.id.save);
        File[] saved = folder.listFiles();
        // A fresh test starts with an empty folder, so exactly one file means one save.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved width equals the editor view's width, so the file is a capture of the view,
        // not the 480-wide source.
        assertEquals(editor.photoEditorView.getWidth(), picture.getWidth());
        assertTrue(device.current() instanceof ResultActivity);
    }

    @Test
    public void textEditorKeepsEmptyTextOpenEditsAPlacedTextAndClosesOnBack() throws Exception {
        openEditor();
        device.tap(R.id.btnText);
        device.tap(R.id.tv_done);
        // Done on empty text shows a toast and leaves the text editor open with no sticker added.
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        assertTrue(editor.photoEditor.addedViews.isEmpty());
        ((EditText) device.find(R.id.edit_font)).setText("Old");
        device.tap(R.id.tv_done);
        View sticker = editor.photoEditor.addedViews.get(0);

        // A long press on a placed text reopens the editor with that sticker's text.
        press(sticker, 800);
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        assertEquals("Old", editor.textInput.getText().toString());
        editor.textInput.setText("Young");
        device.tap(R.id.tv_done);
        // Still one sticker: the edit rewrote the existing view instead of adding a new one.
        assertEquals(1, editor.photoEditor.addedViews.size());
        assertEquals("Young", ((TextView) sticker.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        device.tap(R.id.btnText);
        // The first back only closes the text editor and shows no dialog; the second asks, and
        // "Yes" finishes the editor.
        device.back();
        assertEquals(View.GONE, editor.textEditLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        device.back();
        device.button("Yes");
        assertTrue(editor.isFinishing());
    }

    @Test
    public void closeMarkRemovesAStickerAndHairTakesTheEditedFrame() throws Exception {
        openEditor();
        View keep = addText("Keep");
        View drop = addText("Drop");
        // A short press selects the sticker, which shows its close mark.
        press(drop, 50);
        View close = drop.findViewById(R.id.imgPhotoEditorClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(1, editor.photoEditor.addedViews.size());
        assertSame(keep, editor.photoEditor.addedViews.get(0));
        assertNull(drop.getParent());

        // Cleared first, so a non-null frame afterwards proves the Hair button captured a new one.
        ImageResultActivity.capturedBitmap = null;
        device.tap(R.id.btnHair);
        Bitmap frame = ImageResultActivity.capturedBitmap;
        assertEquals(editor.photoEditorView.getWidth(), frame.getWidth());
        // The top middle of the frame keeps the flat picture's colour exactly.
        assertEquals(Color.rgb(200, 150, 120), frame.getPixel(frame.getWidth() / 2, 5));
        assertTrue(device.current() instanceof HairColorActivity);
    }
}
