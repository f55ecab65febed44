/*
 * Holds int arrays of attribute numbers together with index fields that point into them. A caller
 * with values laid out in an array's order can fetch one entry by position. Each array's first
 * element repeats the number in its name.
 */
package com.jallenia.calendar;

public final class R$styleable {
    // Index fields are named after the attribute array they index and their position in it.
    public static int styleable_2130968746_3 = 3;
    public static int styleable_2130969416_3 = 3;
    public static int styleable_2130968576_6 = 6;
    public static int styleable_2130968746_7 = 7;
    public static int styleable_2130968576_4 = 4;
    public static int styleable_2130968576_1 = 1;
    public static int styleable_2130968746_1 = 1;
    public static int styleable_2130968576_0 = 0;
    public static int styleable_2130969654_0 = 0;
    public static int styleable_2130969416_0 = 0;
    public static int styleable_2130969416_1 = 1;
    public static int styleable_2130968746_0 = 0;
    public static int styleable_2130968746_5 = 5;
    public static int styleable_2130968576_2 = 2;
    public static int styleable_2130968576_5 = 5;
    public static int styleable_2130968746_4 = 4;
    public static int styleable_2130969416_4 = 4;
    public static int styleable_2130969416_2 = 2;
    public static int styleable_2130968576_7 = 7;
    public static int styleable_2130969654_1 = 1;
    public static int styleable_2130968746_6 = 6;
    public static int styleable_2130968746_2 = 2;
    public static int styleable_2130968576_3 = 3;
    /**
     * This array has eight entries, and indexes 0 through 7 are all declared. For example,
     * styleable_2130968576_4 = 4 selects 2130968580.
     */
    public static int[] styleable_2130968576 = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
    /**
     * No index fields are declared for this two-entry array.
     */
    public static int[] styleable_2130969405 = {2130969405, 2130970759};
    /**
     * This array has five entries, indexed 0 through 4. Index 2 selects 2130970777.
     */
    public static int[] styleable_2130969416 = {2130969416, 2130970776, 2130970777, 2130970778, 2130970779};
    /**
     * This array has two entries. styleable_2130969654_1 = 1 selects 2130969910.
     */
    public static int[] styleable_2130969654 = {2130969654, 2130969910};
    /**
     * This array has eight entries, and index 7 selects the last one, 2130971076. An index past 7
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static int[] styleable_2130968746 = {2130968746, 2130969407, 2130969413, 2130969656, 2130971073, 2130971074, 2130971075, 2130971076};
}
