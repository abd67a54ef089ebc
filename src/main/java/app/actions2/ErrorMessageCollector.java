/*
 * Keeps the text field's trailing icon in step with each collected string. An empty string removes
 * the icon. Any other string shows a clear icon whose action is a ControllerCallback on the same
 * controller.
 */
package app.actions2;

import app.forms.DrawableTrailingIcon;

import com.stripe.android.paymentsheet.R;

import coroutines.Continuation;

import flow.MutableValueFlow;
import flow.ValueCollector;
import flow.ValueFlowImpl;

import kotlin.Unit;

public final class ErrorMessageCollector implements ValueCollector {
    public final CheckoutController $viewModel;

    public ErrorMessageCollector(CheckoutController checkoutController) {
        this.$viewModel = checkoutController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a String; a null or another type fails here.
        int length = ((String) obj).length();
        CheckoutController viewModel = this.$viewModel;
        if (length == 0) {
            MutableValueFlow trailingIcon = viewModel.textField.trailingIcon;
            ValueFlowImpl stateFlow;
            Object current;
            do {
                stateFlow = (ValueFlowImpl) trailingIcon;
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, null));
        } else {
            MutableValueFlow trailingIcon = viewModel.textField.trailingIcon;
            ValueFlowImpl stateFlow;
            Object current;
            do {
                stateFlow = (ValueFlowImpl) trailingIcon;
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, new DrawableTrailingIcon(R.drawable.stripe_ic_clear, true, new ControllerCallback(viewModel, 2), 2)));
        }
        return Unit.INSTANCE;
    }
}
