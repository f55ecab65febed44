/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, and each onChanged value goes
 * straight to the wrapped function, whose result is discarded.
 */
package com.jallenia.calendar.ui.my.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// 将函数对象适配为 LiveData 的 Observer
final class LiveDataFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataFunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing follow the wrapped function, so any Observer that is also a
        // FunctionAdapter, RealNameResultObserver included, compares equal when it wraps the same
        // function object.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
