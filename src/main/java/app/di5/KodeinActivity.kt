package app.di5

import android.os.Bundle
import app.actions.MultiLambda
import app.clients.screens.SwitchFunction
import app.deferred.ProviderThunk
import app.di.ProviderFunction
import app.di.kodein.DIContainer
import app.di.kodein.DIProviders
import app.di.kodein.TypedContext
import app.stripe.link.StripeLinkRepository
import app.ui.BaseActivity
import org.kodein.di.DI

abstract class KodeinActivity : BaseActivity() {

    // Created first: the DI container below is built with it.
    val cache = StripeLinkRepository(25)

    private val parentLazy =
        lazy(ProviderFunction(this, 23))
    /**
     * Resolved on first read, not when the activity is constructed.
     */
    val parent: DI by parentLazy

    /**
     * Keep this above kodein: initializers run in declaration order, so moving it below leaves it
     * null when kodein is built.
     */
    private val kodeinDI =
        org.kodein.type.c_2(
            org.kodein.type.v_2.e(ParentTypeToken(0).a),
            KodeinActivity::class.java
        )

    val kodein: DIContainer =
        DIContainer(
            DIProviders.create(SwitchFunction(this, 21)),
            TypedContext(kodeinDI, this),
            cache
        )

    val override = lazy(ProviderThunk(this, 3))

    open fun createModule(): Function1<*, *> {
        return MultiLambda(29)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs only after super.onCreate returns.
        cache.refreshValues()
    }

}
