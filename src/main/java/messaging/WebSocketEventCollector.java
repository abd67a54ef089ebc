/*
 * Flow collector that sends each WebSocketEvent by subtype. Message, contact and conversation
 * events each run their own handler on the runner's IO dispatcher through withContext. Any other
 * event is dropped. emit returns COROUTINE_SUSPENDED when withContext suspends; otherwise it
 * returns Unit once the handler has finished.
 */
package messaging;

import com.calvavex.messaging.common.network.websicket.WebSocketEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class WebSocketEventCollector implements FlowCollector {
    public final SuspendRunner viewModel;

    public WebSocketEventCollector(SuspendRunner suspendRunner) {
        this.viewModel = suspendRunner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a WebSocketEvent throws ClassCastException here. A null value passes
        // the cast and fails every instanceof check below.
        WebSocketEvent webSocketEvent = (WebSocketEvent) obj;
        boolean z = webSocketEvent instanceof WebSocketEvent.MessagesEvent;
        SuspendRunner suspendRunner = this.viewModel;
        Object obj2;
        if (z) {
            WebSocketEvent.MessagesEvent messagesEvent = (WebSocketEvent.MessagesEvent) webSocketEvent;
            // withContext moves the handler onto the IO dispatcher and waits for it, so events are
            // handled one at a time in emission order.
            obj2 = BuildersKt.withContext(suspendRunner.dispatchers.io(), new MessageEventHandler(messagesEvent, suspendRunner, null), continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Any result other than the suspension marker is replaced by Unit, so a handler's
            // return value never reaches the flow.
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
        } else if (webSocketEvent instanceof WebSocketEvent.ContactEvent) {
            WebSocketEvent.ContactEvent contactEvent = (WebSocketEvent.ContactEvent) webSocketEvent;
            // Contact events follow the same path: run on IO, wait for completion, and report Unit
            // unless suspended.
            obj2 = BuildersKt.withContext(suspendRunner.dispatchers.io(), new ContactEventHandler(contactEvent, suspendRunner, null), continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
        } else if (webSocketEvent instanceof WebSocketEvent.ConversationEvent) {
            WebSocketEvent.ConversationEvent conversationEvent = (WebSocketEvent.ConversationEvent) webSocketEvent;
            // Conversation events also run on the IO dispatcher, and the collector waits for them
            // before the flow sends the next event.
            obj2 = BuildersKt.withContext(suspendRunner.dispatchers.io(), new ConversationEventHandler(conversationEvent, suspendRunner, null), continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
            if (obj2 != coroutineSingletons) {
                obj2 = Unit.INSTANCE;
            }
        } else {
            // Unmatched subtypes and null end here. They return Unit at once without switching
            // dispatcher.
            obj2 = Unit.INSTANCE;
        }
        return obj2;
    }
}
