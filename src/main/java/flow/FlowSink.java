package flow;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow's collector (kotlinx.coroutines' FlowCollector: emit(value, continuation)), under the name
 * the login flow's collect frames use.
 */
public interface FlowSink<T> extends FlowCollector<T> {
}
