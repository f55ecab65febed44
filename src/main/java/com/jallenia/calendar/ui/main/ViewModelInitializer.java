/*
 * A Function0 that MainActivity's lazy holder calls once to get its TabSwitchInsertAdViewModel
 * from Koin, stored in the activity's ViewModelStore so the same instance is returned while that
 * store lives.
 */
package com.jallenia.calendar.ui.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** Lazily resolves the TabSwitchInsertAdViewModel for MainActivity. */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final ComponentActivity activity;
    final Function0 parameters;

    /**
     * MainActivity passes null for qualifier, extras producer and parameters, so invoke takes the
     * default-extras path.
     */
    public ViewModelInitializer(ComponentActivity componentActivity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras creationExtras;
        // Falls back to the activity's default creation extras both when there is no producer and
        // when the producer returns null.
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        Intrinsics.checkNotNull(viewModelStore);
        // The third argument, the key, is null (its default); the activity's Koin scope supplies
        // dependencies.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TabSwitchInsertAdViewModel.class), viewModelStore, (String)null, creationExtras, qualifier, scope, parameters);
    }
}
