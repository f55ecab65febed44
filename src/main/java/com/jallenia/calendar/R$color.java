/*
 * Holds a flat set of public static int fields, each named color_ followed by a number and set to
 * that same number, so other code in the package can refer to a color entry by field name instead
 * of a literal. The class has no methods and no shared state beyond these fields, and each field
 * stands alone.
 */
package com.jallenia.calendar;

public final class R$color {
    /**
     * These fields are not final, so they are not compile-time constants. Readers load the current
     * value at run time, and the fields cannot serve as switch case labels. Any assignment made
     * elsewhere would be seen by every later reader.
     */
    public static int color_2131099811 = 2131099811;
    public static int color_2131099827 = 2131099827;
    public static int color_2131099783 = 2131099783;
    public static int color_2131099761 = 2131099761;
    public static int color_2131099787 = 2131099787;
    /**
     * Field order carries no meaning and the values are not sorted. Lookups go by name, so a new
     * entry can be placed anywhere.
     */
    public static int color_2131100823 = 2131100823;
    public static int color_2131099759 = 2131099759;
    public static int color_2131100794 = 2131100794;
    public static int color_2131099822 = 2131099822;
    public static int color_2131099751 = 2131099751;
    public static int color_2131099732 = 2131099732;
    public static int color_2131099838 = 2131099838;
    public static int color_2131100792 = 2131100792;
    public static int color_2131099800 = 2131099800;
    public static int color_2131100796 = 2131100796;
    public static int color_2131099769 = 2131099769;
    public static int color_2131100797 = 2131100797;
    public static int color_2131099728 = 2131099728;
    public static int color_2131099792 = 2131099792;
    public static int color_2131099771 = 2131099771;
    public static int color_2131099777 = 2131099777;
    public static int color_2131099706 = 2131099706;
    public static int color_2131099799 = 2131099799;
    public static int color_2131099953 = 2131099953;
    public static int color_2131100795 = 2131100795;
    public static int color_2131099820 = 2131099820;
    public static int color_2131099737 = 2131099737;
    public static int color_2131099758 = 2131099758;
    public static int color_2131100793 = 2131100793;
    public static int color_2131099815 = 2131099815;
    public static int color_2131099785 = 2131099785;
    public static int color_2131099797 = 2131099797;
    public static int color_2131099779 = 2131099779;
    public static int color_2131099760 = 2131099760;
    public static int color_2131099836 = 2131099836;
    public static int color_2131099793 = 2131099793;
    public static int color_2131100728 = 2131100728;
    public static int color_2131099821 = 2131099821;
    public static int color_2131099801 = 2131099801;
    public static int color_2131100813 = 2131100813;
    public static int color_2131099738 = 2131099738;
}
