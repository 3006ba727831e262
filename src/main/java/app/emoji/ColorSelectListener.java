package app.emoji;

/**
 * Receives the color tapped in ColorAdapter, already resolved from its resource id.
 */
public interface ColorSelectListener {
    void onColorSelected(int color);
}
