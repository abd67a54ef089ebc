/*
 * Form state: value and error flows, section config, controller, enabled flag and a bulk value
 * update.
 */
package app.forms;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface FormUiState {
    Flow getFieldValues();

    Flow getFieldErrors();

    SectionFieldConfig getSectionConfig();

    FieldController getController();

    boolean isEnabled();

    void updateFields(Map newValues);
}
