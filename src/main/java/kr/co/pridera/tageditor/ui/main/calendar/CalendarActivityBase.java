/*
 * Hilt injection base for CalendarActivity: it lazily creates one ActivityComponentManager, gets
 * the component from it through generatedComponent(), and runs the component's inject on this activity once its
 * context is available, so subclasses receive their fields without calling inject themselves.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.pridera.tageditor.ui.RequestCodeActivity;

public abstract class CalendarActivityBase extends RequestCodeActivity implements GeneratedComponentManager<Object> { 
  private volatile ActivityComponentManager activityComponentManager;
  
  private final Object lock = new Object();
  
  private boolean injected = false;
  
  /**
   * Registering in the constructor puts the listener in place before the activity gets a context.
   */
  CalendarActivityBase() {
    registerInjectCallback();
  }
  
  // Injects the activity once its context becomes available.
  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            CalendarActivityBase.this.inject();
          }
        });
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile read is the fast path, and the recheck under the lock
    // keeps racing threads to a single manager.
    if (this.activityComponentManager == null)
      synchronized (this.lock) {
        if (this.activityComponentManager == null)
          this.activityComponentManager = createComponentManager();
      }  
    return this.activityComponentManager;
  }
  
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  protected void inject() {
    // The flag makes repeat calls no-ops, so injection happens at most once per instance.
    if (!this.injected) {
      this.injected = true;
      ((CalendarActivityComponent)generatedComponent()).inject((CalendarActivity)UnsafeCasts.unsafeCast(this));
    } 
  }
}
