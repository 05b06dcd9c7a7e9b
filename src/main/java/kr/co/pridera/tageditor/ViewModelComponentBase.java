/*
 * Abstract base type that ViewModelCImpl extends, grouping its framework interfaces.
 */
package kr.co.pridera.tageditor;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
