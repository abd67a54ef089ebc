/*
 * Creates view models by injecting itself, building a subcomponent with the parent component as
 * its module, and returning that component's view model.
 */
package app.callbacks2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.injection.Injectable
import app.injection.Injector
import app.util.ScreenConfig
import app.navigation.ItemModel
import paymentui.JsonSerializers
import app.injection2.ComponentBuilderContract
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory(
    val parentComponent: ItemModel,
    val componentManager: ScreenConfig
) : ViewModelProvider.Factory, Injectable {
    @Inject
    lateinit var subComponentBuilderProvider: Provider<ComponentBuilderContract>

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection must run before the lateinit provider is read, or reading it throws.
        componentManager.inject(this)
        val builder = subComponentBuilderProvider.get()
        val component = builder.withModule(parentComponent).build()
        return component.viewModel as T
    }

    override fun fallbackInitialize(o: Any?): Injector {
        // throwUnsupported must return Nothing for this body to compile, so it never returns
        // normally.
        JsonSerializers.throwUnsupported(this, o as Unit)
    }
}
