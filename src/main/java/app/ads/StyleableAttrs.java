/*
 * Holds one shared constant array of four int values.
 */
package app.ads;

public final class StyleableAttrs {
   public static final int[] attrs = new int[]{16843074, 2130969412, 2130969413, 2130969414};
}
