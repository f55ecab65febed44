package com.jallenia.calendar.ui.calendar.activity;

import androidx.lifecycle.Observer;

import unnamed.FunctionDelegateHolder;
import unnamed.Transform;
import unnamed.BaseFunction;
import unnamed.RuntimeChecks;

/**
 * Adapts a Transform to a LiveData Observer. Equality and hash follow the wrapped function, so
 * wrappers around the same function are treated as the same observer.
 */
final class TodayInHistoryFunctionObserver implements Observer, FunctionDelegateHolder {
    private final Transform function;

    TodayInHistoryFunctionObserver(Transform function) {
        RuntimeChecks.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final BaseFunction getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(Object other) {
        // Matches any Observer that also exposes a function delegate, not only instances of this
        // class.
        if ((other instanceof Observer) && (other instanceof FunctionDelegateHolder)) {
            return RuntimeChecks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }
}
