/*
 * Builds a view model from a subcomponent, then gives it a map of shared parameters taken from its
 * form options.
 */
package app.payment6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fallback.throwUnsupportedFallback
import app.inject.ComponentProvider
import app.linkflow.ItemModel
import app.maps.flattenInto
import app.injection2.ComponentBuilderContract
import app.util.KeyOwner
import app.util.ScreenConfig
import app.util.SubComponentFactory

public class SubComponentViewModelFactory public constructor(
    private val componentBuilder: ItemModel,
    private val registry: ScreenConfig,
    private val flattenArgs: Boolean,
) : ViewModelProvider.Factory, SubComponentFactory<Unit> {
    /**
     * Must be set before create runs, or reading it throws UninitializedPropertyAccessException.
     */
    public lateinit var subComponentBuilderProvider: ComponentProvider<ComponentBuilderContract>

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The factory registers itself with the registry on every call, before the view model is
        // built.
        registry.register(this)
        val viewModel = subComponentBuilderProvider.get().withModule(componentBuilder).build().viewModel()
        val key = viewModel.args.formOptions
        // The map is filled only when formOptions is non-null and flattenArgs is true; flattenInto
        // then writes the options into result, starting from an empty prefix. In every other case
        // the view model receives an empty map.
        val sharedParams: Map<String, Any?> = if (key != null) {
            val bundle = key.toMap()
            val fields = if (flattenArgs) {
                bundle
            } else {
                null
            }
            if (fields != null) {
                val result = mutableMapOf<String, Any?>()
                flattenInto(fields, "", result)
                result
            } else {
                emptyMap()
            }
        } else {
            emptyMap()
        }
        viewModel.setSharedParams(sharedParams)
        // The cast is unchecked, so a mismatched modelClass fails only where the caller uses the
        // result.
        return viewModel as T
    }

    /**
     * Passes this factory and the component to throwUnsupportedFallback.
     */
    public override fun createSubComponent(component: Unit): KeyOwner = throwUnsupportedFallback(this, component)
}
