package com.jallenia.calendar.ui.calendar.activity;

import androidx.lifecycle.Observer;

import unnamed.FunctionDelegateHolder;
import unnamed.Transform;
import unnamed.BaseFunction;
import unnamed.RuntimeChecks;

/**
 * Wraps a Transform as a LiveData Observer. Equality and hash come from the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
final class SmartLotFunctionObserver implements Observer, FunctionDelegateHolder {
    private final Transform function;

    SmartLotFunctionObserver(Transform function) {
        RuntimeChecks.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final BaseFunction getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(Object other) {
        // Any Observer that also exposes a function delegate can compare equal, not only this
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
