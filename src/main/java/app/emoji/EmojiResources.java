/*
 * Holds the static resource id tables for the pickers, where array order is display order.
 */
package app.emoji;

import com.jalrario.makemeold.R;

public class EmojiResources
{
    /**
     * 19 drawable ids, which EmojiPickerSheet's adapter copies in this order when it is built.
     */
    public static int[] emojiIds = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19};
    /**
     * 25 boxed entries, with red_color_picker at both index 17 and index 24, so a list built from
     * it shows that color twice.
     */
    public static Integer[] colorIds =
            {R.color.black, R.color.white, R.color.design_default_color_primary, R.color.yellow, R.color.red, R.color.blue, R.color.green, R.color.pink, R.color.orange, R.color.darkred,
            R.color.darkgreen, R.color.purple, R.color.deepPurple, R.color.indigo, R.color.cyan, R.color.teal, R.color.lightGreen, R.color.red_color_picker, R.color.orange_color_picker,
            R.color.lime, R.color.amber, R.color.deepOrange, R.color.brown, R.color.blueGray, R.color.red_color_picker};
}
