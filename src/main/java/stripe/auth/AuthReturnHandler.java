package stripe.auth;

import app.messaging4.MessagingHelpers;
import app.ui.compose.InputReducer;
import coroutines.Continuation;
import coroutines.core.CoroutineScope;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import strings.StringSlicer;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthReturnHandler extends SuspendLambda implements Function2 {
	
	public final Intent intent;
	public final InternalTracing lifecycle;
	

	public AuthReturnHandler(final Intent intent, final InternalTracing lifecycle, final Continuation continuation) {
		super(2, continuation);
		this.intent = intent;
		this.lifecycle = lifecycle;
	}
	
	@Override
	public final Continuation create(final Object value, final Continuation completion) {
		return new AuthReturnHandler(intent, lifecycle, completion);
	}
	
	@Override
	public final Object invoke(final Object p1, final Object p2) {
		return ((AuthReturnHandler)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object $result) {
		final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		MessagingHelpers.throwIfFailure($result);

		Uri data;
		String ru;
		if (intent != null && (data = intent.getData()) != null) {
			ru = data.toString();
		} else {
			ru = null;
		}
		// A missing intent or data URI is treated as the empty string, so the checks below never
		// see null.
		if (ru == null) {
			ru = "";
		}
		final boolean startsWith = StringSlicer.startsWith(ru, "authentication_return", true);
		final String msg = "stripe://auth-redirect/" + lifecycle.redirectPath;
		if (startsWith) {
			lifecycle.processIntentResult(new InputReducer(ru,14));
		} else {
			if (lifecycle.uriMatcher.matches(ru,msg)) {
				final String b = lifecycle.uriMatcher.getQueryParameter(ru, "status");
				if (b != null) {
					// Switching on hashCode and then confirming with equals stops a colliding
					// string from being taken for a status; only the exact strings success, cancel
					// and failure match.
					final int hashCode = b.hashCode();
					if (hashCode != -1867169789) {
						if (hashCode != -1367724422) {
							if (hashCode == -1086574198 && b.equals("failure")) {
								lifecycle.processIntentResult(new OffsetCallback(0,ru,lifecycle));
								return Unit.INSTANCE;
							}
						} else if (b.equals("cancel")) {
							lifecycle.processIntentResult(AuthReturnActions.CANCEL);
							return Unit.INSTANCE;
						}
					} else if (b.equals("success")) {
						lifecycle.processIntentResult(new InputReducer(ru,15));
						return Unit.INSTANCE;
					}
				}
				// Reached when status is absent or has any other value, so those cases get the
				// InputReducer built with 16.
				lifecycle.processIntentResult(new InputReducer(ru,16));
			} else {
				lifecycle.processIntentResult(new InputReducer(ru,17));
			}
		}
		return Unit.INSTANCE;
	}
}
