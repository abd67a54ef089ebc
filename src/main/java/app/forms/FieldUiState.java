/*
 * Read side of a field: visibility and error flows plus its section configuration.
 */
package app.forms;

import kotlinx.coroutines.flow.Flow;

public interface FieldUiState {
    Flow getVisibility();

    Flow getErrors();

    SectionFieldConfig getSectionConfig();
}
