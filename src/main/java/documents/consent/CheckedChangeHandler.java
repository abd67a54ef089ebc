/*
 * Single checked-change listener whose kind picks one of four handlers for a stored target object:
 * a consent fragment's state, a chip's own listener, a practice cell, or a EULA submit toggle. The
 * target is cast on each call to the type its kind expects, so pairing the wrong kind with a
 * target throws ClassCastException.
 */
package documents.consent;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.calvavex.clients.core.base.viewmodel.BaseViewModel;
import com.calvavex.clients.databinding.ItemProfileSelectHidePracticePracticeBinding;
import com.calvavex.clients.module.documents.consent.DocumentsConsentFragment;
import com.calvavex.clients.module.eula.ui.EulaFragment;
import com.calvavex.clients.module.profile.ui.dialog.adapter.cell.ProfileSelectHidePracticePracticeCell;

import documents.consent2.DocumentsConsentData;

import submit.EnableSubmitButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object target = this.target;
        switch (kind) {
            case 0:
                int i = DocumentsConsentFragment.NO_FLAGS2;
                // Copies the current state with the new checked value, and setState receives null
                // when no state exists yet.
                BaseViewModel model = ((DocumentsConsentFragment) target).getViewModel();
                DocumentsConsentData data = (DocumentsConsentData) model.getCurrentState();
                model.setState(data != null ? DocumentsConsentData.copy(data, null, null, isChecked, 3) : null);
                return;
            case 1:
                Chip chip = (Chip) target;
                // Forwards to the chip's own listener held in b0, and does nothing when that
                // listener is unset.
                CompoundButton.OnCheckedChangeListener listener = chip.b0;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                return;
            case 2:
                // For this kind, the target must be the practice item binding.
                ProfileSelectHidePracticePracticeCell.onPracticeCheckedChanged((ItemProfileSelectHidePracticePracticeBinding) target, button, isChecked);
                return;
            // Any kind other than 0, 1 or 2 treats the target as an EulaFragment and sends the
            // checked state as an EnableSubmitButton action.
            default:
                int i2 = EulaFragment.STABLE;
                ((EulaFragment) target).getViewModel().onAction(new EnableSubmitButton(isChecked));
                return;
        }
    }
}
