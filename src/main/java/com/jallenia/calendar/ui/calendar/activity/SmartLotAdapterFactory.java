/*
 * Supplies a new, empty SmartLotRecordAdapter on every invoke, as a shared stateless no-argument
 * function that a lazy delegate can call.
 */
package com.jallenia.calendar.ui.calendar.activity;

import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SmartLotAdapterFactory extends Lambda<SmartLotRecordAdapter> implements Function0<SmartLotRecordAdapter> {
    public static final SmartLotAdapterFactory INSTANCE = new SmartLotAdapterFactory();

    SmartLotAdapterFactory() {
        // Arity 0 means the function takes no arguments.
        super(0);
    }

    @Override
    public final SmartLotRecordAdapter invoke() {
        return new SmartLotRecordAdapter();
    }
}
