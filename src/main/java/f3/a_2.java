package f3;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type under the name the generated bindings implement.
 */
public interface a_2 extends ViewBinding {
}
