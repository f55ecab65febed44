/*
 * Holds one string-named int field set to the number in its name.
 */
package com.jallenia.calendar;

public final class R$string {
    public static int string_2131820595 = 2131820595;
}
