/*
 * Holds five style-named int fields, each set to the number in its name. Like the other entries,
 * they are not final.
 */
package com.jallenia.calendar;

public final class R$style {
    public static int style_2131886432 = 2131886432;
    public static int style_2131886081 = 2131886081;
    public static int style_2131886080 = 2131886080;
    public static int style_2131886429 = 2131886429;
    public static int style_2131886488 = 2131886488;
}
