package app.emoji;

/**
 * Receives the asset path of the font tapped in FontAdapter.
 */
public interface FontSelectListener {
    void onFontSelected(String path);
}
