/*
 * Root component type; because it includes ApplicationInjector, HiltApplication can cast the built
 * graph to inject the application.
 */
package kr.co.pridera.tageditor;

public abstract class SingletonComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
