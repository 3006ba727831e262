/*
 * Holds a fixed list of 17 opaque colors made with Color.rgb, so each one has full alpha; an
 * entry's position in the array is its index.
 */
package c.e.a.image;

import android.graphics.Color;

public class ColorPalette {
    /**
     * The array is public and its elements are not final, so any caller can replace an entry in
     * place.
     */
    public static final int[] colors = {
            Color.rgb(0xFF,0xFF,0xFF),  // White
            Color.rgb(0xF4,0x00,0x00),  // Red
            Color.rgb(0xFF,0x9D,0x9D),  // Pink
            Color.rgb(0xFF,0xD9,0x9D),
            Color.rgb(0x64,0x3D,0x00),  // Brown
            Color.rgb(0xF1,0x9E,0x1A),  // Orange
            Color.rgb(0xEB,0xEC,0x80),  // Cream
            Color.rgb(0x49,0x56,0x22),  // Dark-green
            Color.rgb(0x8C,0xE0,0xB9),  // Green
            Color.rgb(0x13,0xC8,0xAC),  // Aqua
            Color.rgb(0xC0,0xDA,0xDF),  // Blue
            Color.rgb(0x06,0x76,0x8A),  // Deep Blue
            Color.rgb(0x8F,0x4D,0x00),
            Color.rgb(0xFF,0xC9,0x49), //LightOrange
            Color.rgb(0xEE,0xEE,0xEE), //Grey
            Color.rgb(0x5C,0x16,0x00),
            Color.rgb(0xA9,0x4A,0x0B), //Umber
    };
}
