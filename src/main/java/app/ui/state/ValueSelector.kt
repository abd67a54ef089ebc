package app.ui.state

import storage.realm.RealmManager
import storage.realm.RealmManagerImpl
import kotlin.jvm.internal.Lambda

/**
 * Function whose behaviour is picked by [selector]: 0 passes the manager through, any other value unwraps it.
 */
internal class ValueSelector(arity: Int, val selector: Int) :
    Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Selector 0 returns the argument cast to RealmManager; any other selector returns the value
     * of its RealmManagerImpl.
     */
    override fun invoke(arg: Any?): Any? {
        return when (selector) {
            0 -> arg as RealmManager
            else -> (arg as RealmManager as RealmManagerImpl).realm
        }
    }

    companion object {
        /**
         * Shared instance with selector 0, which only casts its argument.
         */
        internal val INSTANCE: ValueSelector = ValueSelector(1, 0)
    }
}
