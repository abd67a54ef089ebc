package app.di5

import android.os.Bundle
import app.ui.BaseActivity
import org.kodein.di.DI
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

abstract class KodeinActivity : BaseActivity() {

    // Created first: the DI container below is built with it.
    val cache = DITrigger()

    /**
     * Resolved on first read, not when the activity is constructed.
     */
    val parent: DI by closestDI()

    /**
     * The application's container extended with the activity's own module.
     */
    @Suppress("UNCHECKED_CAST")
    val kodein: DI =
        DI.lazy {
            extend(parent)
            import(DI.Module("activity", init = createModule() as DI.Builder.() -> Unit))
        }

    override val di: DI get() = kodein

    override val diTrigger: DITrigger get() = cache

    open fun createModule(): Function1<*, *> {
        return { _: DI.Builder -> }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs only after super.onCreate returns.
        cache.trigger()
    }

}
