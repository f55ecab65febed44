/*
 * Wraps a Kotlin one-argument function so it can be registered as a LiveData Observer. Each value
 * LiveData delivers is passed straight to the function, unchecked, through the raw types.
 */
package com.jallenia.calendar.ui.my.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a function to a LiveData Observer and forwards each value to invoke.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        // A null function fails here, at construction, rather than at the first delivered value.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same function
     * count as equal.
     */
    public final boolean equals(Object obj) {
        // The other side may be any Observer that is also a FunctionAdapter, not only this class.
        return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
