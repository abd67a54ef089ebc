/*
 * No-argument action for the profile-select screen, with kind choosing the work. Kind 0 launches a
 * ProfileSelectJob in the view model's scope. Kind 1 asks the holder to navigate back. Any other
 * kind builds the show/hide practice list from the stored auth records and dispatches it as a
 * ShowHidePracticeState. Kinds other than 1 need the holder's target to be a
 * ProfileSelectFragment, or the cast throws.
 */
package app.profile.select;

import app.auth.fields.AuthRecordRepository;

import androidx.lifecycle.ViewModelKt;

import com.calvavex.clients.module.profile.ProfileSelectFragment;
import com.calvavex.clients.module.profile.viewmodel.ProfileSelectViewModel;
import com.calvavex.clients.network.auth.AuthRecord;

import app.practice.DefaultTracker;
import app.practice.NullTracker;
import app.practice.PracticeItem;
import practice.ProfileSelectJob;
import practice.ShowHidePracticeState;
import auth.records.AuthRecordsHolder;
import app.payments.internal.PaymentPayloadHolder;
import collections.ListUtils;
import jobs.Coroutines;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileSelectAction implements Function0<Unit> {
    public final int kind;
    public final PaymentPayloadHolder holder;

    public ProfileSelectAction(PaymentPayloadHolder paymentPayloadHolder, int i) {
        this.kind = i;
        this.holder = paymentPayloadHolder;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                ProfileSelectViewModel profileSelectViewModel = ((ProfileSelectFragment) this.holder.target).getViewModel();
                Coroutines.launch(ViewModelKt.getViewModelScope(profileSelectViewModel), null, null, new ProfileSelectJob(profileSelectViewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 1:
                this.holder.navigateBack();
                return Unit.INSTANCE;
            default: {
                ProfileSelectViewModel profileSelectViewModel2 = ((ProfileSelectFragment) this.holder.target).getViewModel();
                AuthRecordsHolder authRecordsHolder = profileSelectViewModel2.getUseCases().authRecords;
                // getClass() throws NullPointerException at once if authRecords is null.
                authRecordsHolder.getClass();
                ArrayList arrayList = new ArrayList();
                // The list always starts with NullTracker.instance and ends with
                // DefaultTracker.instance, with one PracticeItem per practice id in between.
                arrayList.add(NullTracker.instance);

                // Group the stored records by key, keeping insertion order
                Iterable records = ((AuthRecordRepository) authRecordsHolder.authRecordRepository).getAuthRecordDao().getAll();
                LinkedHashMap map = new LinkedHashMap();
                for (Object record : records) {
                    // The practice id is the grouping key; LinkedHashMap accepts a null key, so
                    // records without an id form one group.
                    String key = ((AuthRecord) record).getPracticeId();
                    Object group = map.get(key);
                    if (group == null) {
                        group = new ArrayList();
                        map.put(key, group);
                    }
                    ((List) group).add(record);
                }

                // Each group holds at least one record, because a group is created only when a
                // record is added. Only the first record supplies the id, name and visibility; for
                // records of practices A, B, A the list becomes NullTracker, A, B, DefaultTracker.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    AuthRecord authRecord = (AuthRecord) ListUtils.firstElement((List) entry.getValue());
                    arrayList.add(new PracticeItem(authRecord.getPracticeId(), authRecord.getPracticeName(), authRecord.isVisible()));
                }

                arrayList.add(DefaultTracker.instance);
                profileSelectViewModel2.dispatch(new ShowHidePracticeState(arrayList));
                return Unit.INSTANCE;
            }
        }
    }
}
