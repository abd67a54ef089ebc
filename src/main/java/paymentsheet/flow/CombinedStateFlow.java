/*
 * Combines four boolean flow values into one boolean for BankFormViewModel, checking them against
 * its collection configuration. invoke copies the four inputs into a fresh instance and runs
 * invokeSuspend on it at once, so each call works on its own values and never suspends.
 */
package paymentsheet.flow;

import app.messaging4.MessagingHelpers;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class CombinedStateFlow extends SuspendLambda implements Function5 {
	
	public boolean isLoaded;
	public boolean isReady;
	public boolean hasError;
	public boolean isComplete;
	
	public final BankFormViewModel owner;
	
	public CombinedStateFlow(final BankFormViewModel owner, final Continuation var2) {
		super(5, var2);
		this.owner = owner;
	}
	
	@Override
	public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
		final Boolean b = (Boolean)p1;
		final Boolean b2 = (Boolean)p2;
		final Boolean b3 = (Boolean)p3;
		final Boolean b4 = (Boolean)p4;
		final Continuation var1 = (Continuation)p5;
		final CombinedStateFlow combinedStateFlow = new CombinedStateFlow(this.owner, var1);
		// Unboxing throws if any of the four inputs is null.
		combinedStateFlow.isLoaded = b;
		combinedStateFlow.isReady = b2;
		combinedStateFlow.hasError = b3;
		combinedStateFlow.isComplete = b4;
		return ((CombinedStateFlow)combinedStateFlow).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object $result) {
		final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		MessagingHelpers.throwIfFailure($result);
		final boolean isLoaded = this.isLoaded;
		final boolean isReady = this.isReady;
		final boolean hasError = this.hasError;
		final boolean isComplete = this.isComplete;
		boolean b = true;
		// True only when isLoaded and isReady hold, hasError holds or collectionMode is not
		// Always, and isComplete holds or addressMode is not Full. Example: loaded and ready with
		// hasError false under mode Always gives false.
		if (!isLoaded || !isReady || !((hasError || owner.collectionConfiguration.collectionMode != paymentsheet.billing.FieldCollectionMode.Always) && (isComplete || owner.collectionConfiguration.addressMode != paymentsheet.billing.AddressMode.Full))) {
			b = false;
		}
		return b;
	}
}
