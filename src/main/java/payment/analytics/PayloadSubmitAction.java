/*
 * Coroutine body that sends one analytics event. It reads the event's extra fields, serializes the
 * event and fields with the config's serializer, and passes the output to the config's sink.
 * create copies the config and event into a new instance, and invoke creates one and runs it
 * straight away.
 */
package payment.analytics;

import analytics.core.AnalyticsSink;

import app.messaging4.MessagingHelpers;

import coroutines.Continuation2;
import coroutines.core.CoroutineScope;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PayloadSubmitAction extends SuspendLambda implements Function2 {
    public final PayloadSubmitConfig config;
    public final AnalyticsEvent result;

    public PayloadSubmitAction(PayloadSubmitConfig payloadSubmitConfig, AnalyticsEvent analyticsEvent, Continuation2 continuation) {
        super(2, continuation);
        this.config = payloadSubmitConfig;
        this.result = analyticsEvent;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new PayloadSubmitAction(this.config, this.result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast and never stored, because create ignores its first
        // argument.
        return ((PayloadSubmitAction) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(outcome);
        PayloadSubmitConfig payloadSubmitConfig = this.config;
        AnalyticsSink analyticsSink = payloadSubmitConfig.sink;
        AnalyticsEvent analyticsEvent = this.result;
        // Extra fields come from the event itself, for example SerializeFailureEvent returns
        // EmptyCoroutine.instance.
        Map payloadData = analyticsEvent.extraFields();
        analyticsSink.send(payloadSubmitConfig.serializer.serialize(analyticsEvent, payloadData));
        return Unit.INSTANCE;
    }
}
