package binding;

/**
 * The view binding type under the name some generated bindings implement.
 */
public interface RootViewBinding extends androidx.viewbinding.ViewBinding {
}
