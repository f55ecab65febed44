/*
 * Exposes one dimen-named int field whose value equals the number in its name.
 */
package com.jallenia.calendar;

public final class R$dimen {
    public static int dimen_2131165372 = 2131165372;
}
