/*
 * A field state that also exposes its value as a Flow.
 */
package app.forms;

import kotlinx.coroutines.flow.Flow;

public interface FieldController extends FieldState {
    Flow valueFlow();
}
