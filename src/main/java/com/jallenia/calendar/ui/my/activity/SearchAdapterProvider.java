/*
 * Supplies a new, empty SearchAdapter each time it is invoked, and its shared INSTANCE is the
 * factory behind SearchActivity's lazily created keyword adapter.
 */
package com.jallenia.calendar.ui.my.activity;

import com.jallenia.calendar.ui.my.adapter.SearchAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchAdapterProvider extends Lambda implements Function0 {
    public static final SearchAdapterProvider INSTANCE = new SearchAdapterProvider();

    SearchAdapterProvider() {
        super(0);
    }

    @Override
    public final SearchAdapter invoke() {
        return new SearchAdapter();
    }
}
