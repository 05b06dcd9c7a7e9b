/*
 * Hilt injection base of the list fragments that the graph fills through an injector of their own
 * (the albums and artists lists): on attach it wraps the host context with
 * FragmentComponentManager.createContextWrapper and injects the fragment once through the
 * component from generatedComponent(). getContext and the layout inflater then hand out that wrapper instead of the
 * raw context.
 */
package kr.co.pridera.tageditor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends SortFragment implements dagger.hilt.internal.GeneratedComponentManager<Object>{ 
  private ContextWrapper contextWrapper;
  
  private boolean disableGetContextFix;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object lock = new Object();
  
  private boolean injected = false;
  
  /**
   * Only the first call builds the wrapper and sets disableGetContextFix from the context at that
   * time; later calls keep both.
   */
  private void ensureContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: volatile fast path, then a recheck under the lock so racing threads
    // share one manager.
    if (this.componentManager == null)
      synchronized (this.lock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }  
    return this.componentManager;
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  @Override
  public Context getContext() {
    // Without a host context null is returned, unless disableGetContextFix is true, in which case
    // the wrapper already made keeps being returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    ensureContext();
    return this.contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected void inject() {
    // Both onAttach overloads call inject, so this flag keeps the component's inject to a single
    // call.
    if (!this.injected) {
      this.injected = true;
      injectInto(generatedComponent());
    } 
  }

  /** Hands this fragment to its own inject method of the component. */
  protected abstract void injectInto(Object component);
  
  @Override
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    ensureContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Views inflated through this inflater get the fragment's wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The condition holds on a first attach, with no wrapper yet, or on an attach to the same
    // activity the wrapper was built on; it goes to Preconditions.checkState along with the message.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
