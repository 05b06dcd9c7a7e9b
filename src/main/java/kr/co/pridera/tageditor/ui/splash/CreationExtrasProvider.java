/*
 * Function0 that supplies CreationExtras to ViewModelLazy by asking the optional producer first
 * and falling back to the activity's defaults.
 */
package kr.co.pridera.tageditor.ui.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0<CreationExtras> extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result = extrasProducer != null ? extrasProducer.invoke() : null;
        // SplashActivity passes a null producer, so there the result is always the activity's
        // default extras; a producer that returns null falls back the same way.
        return result == null ? this.activity.getDefaultViewModelCreationExtras() : result;
    }
}
