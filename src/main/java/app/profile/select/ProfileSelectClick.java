/*
 * Click handler for the profile-select screen, with kind choosing the work. Kind 0 flips
 * showHiddenPractices in the current screen state and then refreshes. Any other kind dispatches
 * ProfileSelectEvent.instance. Both need the holder's target to be a ProfileSelectFragment.
 */
package app.profile.select;

import app.clients.ProfileSelectScreenData;
import app.payments.internal.PaymentPayloadHolder;
import com.calvavex.clients.module.profile.ProfileSelectFragment;
import com.calvavex.clients.module.profile.viewmodel.ProfileSelectViewModel;

import practice.ProfileSelectEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileSelectClick implements Function0 {
    public final int kind;
    public final PaymentPayloadHolder holder;

    public ProfileSelectClick(PaymentPayloadHolder paymentPayloadHolder, int i) {
        this.kind = i;
        this.holder = paymentPayloadHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ProfileSelectViewModel profileSelectViewModel = ((ProfileSelectFragment) this.holder.target).getViewModel();
                ProfileSelectScreenData profileSelectScreenData = (ProfileSelectScreenData) profileSelectViewModel.currentState();
                // With no current state the copy is skipped, but refresh still runs.
                if (profileSelectScreenData != null) {
                    // The copy keeps the profiles list and both button visibilities and changes
                    // only showHiddenPractices, so false becomes true and true becomes false.
                    profileSelectViewModel.setState(profileSelectScreenData.copy(profileSelectScreenData.getProfilesList(), profileSelectScreenData.getEditButtonVisible(), !profileSelectScreenData.getShowHiddenPractices(), profileSelectScreenData.getBackButtonVisible()));
                }
                profileSelectViewModel.refresh();
                return Unit.INSTANCE;
            }
            default:
                ProfileSelectViewModel profileSelectViewModel2 = ((ProfileSelectFragment) this.holder.target).getViewModel();
                profileSelectViewModel2.dispatch(ProfileSelectEvent.instance);
                return Unit.INSTANCE;
        }
    }
}
