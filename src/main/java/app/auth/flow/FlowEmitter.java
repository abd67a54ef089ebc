package app.auth.flow;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow's collector (kotlinx.coroutines' FlowCollector: emit(value, continuation)), under the name
 * the sign-up flow's emit frames use.
 */
public interface FlowEmitter<T> extends FlowCollector<T> {
}
