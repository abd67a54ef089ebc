package viewbinding;

/**
 * The view binding type under the name some generated bindings implement.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
