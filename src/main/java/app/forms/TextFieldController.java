/*
 * Field controller that adds a placeholder flow and a way to set text.
 */
package app.forms;

import kotlinx.coroutines.flow.Flow;

public interface TextFieldController extends FieldController {

    Flow placeholderFlow();

    void setText(String text);
}
