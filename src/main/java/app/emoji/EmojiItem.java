/*
 * Wraps one drawable resource id, the value each emoji grid cell loads and decodes.
 */
package app.emoji;

public class EmojiItem {
    public int resId;

    public EmojiItem(int resId) {
        this.resId = resId;
    }
}
