/*
 * Shows a splash screen that requests storage permissions and opens MainActivity once the shared
 * music view model reports success. The constructor fixes the permission list and lazily binds the
 * view model to this activity's store, factory and creation extras. onCreate starts the Dexter
 * request and then observes the view model's data state. A full grant sends PermissionsGranted to
 * the view model and any denial closes the activity. A later Success state opens the main screen,
 * while Error states are only logged.
 */
package kr.co.pridera.tageditor.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.ui.main.MainActivity;
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent;
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel;
import kr.co.pridera.tageditor.util.Result;
import kr.co.pridera.tageditor.util.StorageUtilsKt;
import kr.co.pridera.tageditor.util.UiUtils;

public final class SplashActivity extends InjectableActivity {

    /**
     * Holds only the read permission when isScopedStorage is true, and read plus write otherwise;
     * its size sets how many grants onPermissionsChecked requires.
     */
    private final List<String> permissions;
    private final Lazy viewModelLazy;
    public Map<Integer, View> viewCache;

    public SplashActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        // Nothing is built here: ViewModelLazy creates or fetches the MusicViewModel on the first
        // getValue call, and the null producer means the activity's default creation extras are
        // used.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MusicViewModel.class),
                new ViewModelStoreProvider(this),
                new DefaultViewModelFactoryProvider(this),
                new CreationExtrasProvider(null, this));
        this.permissions = StorageUtilsKt.isScopedStorage()
                ? CollectionsKt.listOf(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                : CollectionsKt.listOf(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        FirebaseAnalytics.getInstance(this);
        Dexter.withContext(this)
            .withPermissions(this.permissions)
            .withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // every requested permission has been granted
                    if (report.getGrantedPermissionResponses().size() > SplashActivity.this.getPermissions().size() - 1) {
                        getMusicViewModel().setStateEvent(MusicEvent.PermissionsGranted.INSTANCE);
                    } else {
                        // A single denial ends the splash without reaching the main screen.
                        SplashActivity.this.finish();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                    // Goes straight on to the system dialog without showing a rationale.
                    token.continuePermissionRequest();
                }
            }).check();
        // Observing in onCreate ties the subscription to this activity's lifecycle, so it receives
        // the state that follows PermissionsGranted.
        this.observeState();
    }

    private MusicViewModel getMusicViewModel() {
        return (MusicViewModel)this.viewModelLazy.getValue();
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        this.finish();
    }

    private void observeState() {
        this.getMusicViewModel().getDataState().observe(this, state -> handleDataState(this, state));
    }

    private static void handleDataState(SplashActivity activity, Result state) {
        if (state instanceof Result.Success) {
            activity.navigateToMain();
        } else if (state instanceof Result.Error) {
            Logger.INSTANCE.error(UiUtils.INSTANCE.getClassTag(activity), ((Result.Error) state).getException());
        }
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }
}
