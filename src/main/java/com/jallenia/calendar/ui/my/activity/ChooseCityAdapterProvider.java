package com.jallenia.calendar.ui.my.activity;

import com.jallenia.calendar.ui.my.adapter.ChooseCityChildAdapter;

import unnamed.Function0;
import unnamed.LambdaFunction;

/**
 * Factory for the lazy adapter delegate. Each invoke builds a new adapter, so callers must keep
 * the first result.
 */
final class ChooseCityAdapterProvider extends LambdaFunction implements Function0 {
    public static final ChooseCityAdapterProvider INSTANCE = new ChooseCityAdapterProvider();

    ChooseCityAdapterProvider() {
        super(0);
    }

    @Override
    public final ChooseCityChildAdapter invoke() {
        return new ChooseCityChildAdapter();
    }
}
