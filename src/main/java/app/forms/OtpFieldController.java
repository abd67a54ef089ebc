/*
 * A text-field controller that can also render itself as a form. It adds active and read-only
 * state, single-value validation, flows for value, visibility, enabled, focus, placeholder, icons
 * and content description, plus length bounds and keyboard settings.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import textinput.KeyboardConfig;

import ui.ModifierProvider;

public interface OtpFieldController extends TextFieldController, FormRenderer {

    boolean isActive();

    boolean isReadOnly();

    ValidationResult doiValidate(String value);

    Flow valueFlow2();

    Flow visibilityFlow();

    ModifierProvider modifierProvider();

    Flow enabledFlow();

    KeyboardConfig keyboardType();

    Flow focusFlow();

    void setFocused(boolean focused);

    Flow placeholderFlow2();

    int minLength();

    int maxLength();

    Flow iconFlow();

    Flow trailingFlow();

    Flow getContentDescription();

    @Override
    void render(boolean z, FormUiState formUiState, Modifier modifier, Set set, SectionFieldConfig sectionFieldConfig, int i, int i2, Composer composer, int i3);
}
