/*
 * Contract for rendering a form UI state through a Compose Composer and modifier.
 */
package app.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

public interface FormRenderer {
    void render(boolean z, FormUiState formUiState, Modifier modifier, Set set, SectionFieldConfig sectionFieldConfig, int i, int i2, Composer composer, int i3);
}
