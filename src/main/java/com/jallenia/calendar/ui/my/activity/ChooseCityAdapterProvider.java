/*
 * Supplies a new, empty ChooseCityChildAdapter each time it is invoked, and its shared INSTANCE is
 * the factory behind NormalCityActivity's lazily created adapter.
 */
package com.jallenia.calendar.ui.my.activity;

import com.jallenia.calendar.ui.my.adapter.ChooseCityChildAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChooseCityAdapterProvider extends Lambda implements Function0 {
    public static final ChooseCityAdapterProvider INSTANCE = new ChooseCityAdapterProvider();

    ChooseCityAdapterProvider() {
        super(0);
    }

    @Override
    public final ChooseCityChildAdapter invoke() {
        return new ChooseCityChildAdapter();
    }
}
