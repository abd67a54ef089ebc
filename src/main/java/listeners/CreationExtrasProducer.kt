package listeners

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The creation extras of a view model that its factory builds from the DI container alone: none.
 */
class CreationExtrasProducer(private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = CreationExtras.Empty
}
