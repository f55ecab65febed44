/*
 * Declares an empty final class with no fields or members.
 */
package com.jallenia.calendar;

public final class R$mipmap {}
