/*
 * Applies flow values to a USBankAccountFormFragment according to kind. Kind 0 takes a
 * CollectionResult and sets the view model's processingFlow to whether collection is in progress
 * or launched. Any other kind takes a Boolean and passes it, wrapped in DocumentSettings, to the
 * SheetController from fragment.j0 when there is one.
 */
package paymentsheet.flow;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment;

import app.flow2.SheetController;

import bankaccount.collection.CollectionInProgress;
import bankaccount.collection.CollectionLaunched;
import bankaccount.collection.CollectionResult;

import coroutines.Continuation;
import coroutines.flow.MutableStateFlow;
import coroutines.flow.ValueCollector;

import kotlin.Unit;

public final class USBankAccountFlowCollector implements ValueCollector
{
	public final int kind;
    public final USBankAccountFormFragment fragment;

    public USBankAccountFlowCollector(USBankAccountFormFragment fragment, int kind)
    {
	    this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object input,
        final Continuation completion)
    {
	    switch(kind) {
		    case 0: {
                final CollectionResult state = (CollectionResult)input;
                final BankFormViewModel viewModel = this.fragment.k0();
                // Example: a CollectionLaunched result yields true, while any other result, or
                // null, yields false.
                final boolean b = state instanceof CollectionInProgress || state instanceof CollectionLaunched;
		       MutableStateFlow flow;
                Object value;
                do {
                    flow = viewModel.processingFlow;
                    value = flow.getValue();
	               final boolean booleanValue = (boolean)value;
                }
                while (!flow.compareAndSet(value, b));
                return Unit.INSTANCE;
            }
		    default: {
                // Unboxing throws if the input is null.
                final boolean hasChanged = (Boolean)input;
                final SheetController lifecycle = this.fragment.j0();
                // With no controller the value is dropped and emit still returns Unit.
                if (lifecycle != null) {
	                lifecycle.update(new DocumentSettings(hasChanged));
                }
                return Unit.INSTANCE;
            }
	    }
    }

}
