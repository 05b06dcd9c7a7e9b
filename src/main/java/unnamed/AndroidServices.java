/*
 * Supplies fixed, single-element iterators of Android coroutine implementations, one exception
 * pre-handler and one main-dispatcher factory, each built fresh on every call.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class AndroidServices {
    public static Iterator loadExceptionHandlers() {
        try {
            Object[] handlers = new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()};
            return Arrays.asList(handlers).iterator();
        } catch (Throwable e) {
            // Any failure while building the handler is rethrown as ServiceConfigurationError, the
            // error type ServiceLoader uses, with the original cause kept.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadDispatcherFactories() {
        try {
            // Every call gets a new factory instance.
            Object[] factories = new MainDispatcherFactory[]{new AndroidDispatcherFactory()};
            return Arrays.asList(factories).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
