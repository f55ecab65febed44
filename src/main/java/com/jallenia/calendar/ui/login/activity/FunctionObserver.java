/*
 * Lets a Kotlin one-argument function be registered as a LiveData observer, as SmsLoginActivity
 * does for its login and code results. The wrapper's identity comes from the wrapped function, so
 * two wrappers around the same function compare and hash alike.
 */
package com.jallenia.calendar.ui.login.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function into a LiveData Observer by passing each value to the wrapped function.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final boolean equals(Object other) {
    // Equal to any object that is both an Observer and a FunctionAdapter whose delegate equals
    // this one, even if it is of a different class.
    if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
      return false;
    }
    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }

  @Override
  public final void onChanged(Object t) {
    this.function.invoke(t);
  }
}
