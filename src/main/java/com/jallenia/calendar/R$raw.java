/*
 * Holds two raw-named int fields, each set to the number in its name.
 */
package com.jallenia.calendar;

public final class R$raw {
    public static int raw_2131755012 = 2131755012;
    public static int raw_2131755011 = 2131755011;
}
