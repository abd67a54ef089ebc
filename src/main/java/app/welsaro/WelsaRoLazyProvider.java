/*
 * Supplies, per mode, one of two lazily computed objects for WelsaRoActivity. Building the
 * provider relies on viewModelFactory yielding an AuthRepository. The view-model lookup relies on
 * clinicianState yielding a ViewModelProvider; in either case the cast fails with
 * ClassCastException otherwise.
 */
package app.welsaro;

import androidx.lifecycle.ViewModelProvider;

import auth.AuthRepository;

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import telehealth.BaseTelehealthViewModel;

/** Mode 0 builds the ViewModelProvider; any other mode resolves the telehealth view model from it. */
public final class WelsaRoLazyProvider implements Function0 {
    public final int mode;
    public final WelsaRoActivity activity;

    private final Object getTelehealthViewModel() {
        ViewModelProvider provider = (ViewModelProvider) this.activity.clinicianState.getValue();
        // ViewModelProvider.get returns the instance already held in the activity's ViewModelStore
        // for this class, using the provider's factory to create it only the first time.
        BaseTelehealthViewModel baseTelehealthViewModel = (BaseTelehealthViewModel) provider.get(Reflection.getOrCreateKotlinClass(BaseTelehealthViewModel.class));
        return baseTelehealthViewModel;
    }

    private final Object createViewModelProvider() {
        WelsaRoActivity welsaRoActivity = this.activity;
        // The activity serves as the ViewModelStoreOwner, so view models obtained through this
        // provider live as long as the activity's store.
        return new ViewModelProvider(welsaRoActivity, (AuthRepository) welsaRoActivity.viewModelFactory.getValue());
    }

    public WelsaRoLazyProvider(WelsaRoActivity welsaRoActivity, int n) {
        this.mode = n;
        this.activity = welsaRoActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.createViewModelProvider();
            default:
                return this.getTelehealthViewModel();
        }
    }
}
