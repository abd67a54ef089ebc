/*
 * Resolves one of four qualified Executor bindings from a Resolver and wraps it in a new
 * DispatcherHolder2. The constructor's type code picks the qualifier: 0 main, 1 io, 2 background,
 * and any other value the default one. The companion exposes one shared instance per code, 0 to 3.
 * get keeps no cache, so each call does a fresh container lookup and builds a new holder.
 */
package app.executors

import components.Provider
import components.Qualified
import components.Resolver
import dispatch.DispatcherHolder2
import qualifiers.BackgroundExecutor
import qualifiers.DefaultExecutor
import qualifiers.IoExecutor
import qualifiers.MainExecutor
import java.util.concurrent.Executor

/** Wraps the executor registered under the qualifier selected by [type] into a dispatcher holder. */
class ExecutorProvider(@JvmField val type: Int) : Provider {

    override fun get(container: Resolver): Any {
        when (type) {
            0 -> {
                val executor = container.get(Qualified(MainExecutor::class.java, Executor::class.java)) as Executor
                return DispatcherHolder2(executor)
            }
            1 -> {
                val executor = container.get(Qualified(IoExecutor::class.java, Executor::class.java)) as Executor
                return DispatcherHolder2(executor)
            }
            2 -> {
                val executor = container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java)) as Executor
                return DispatcherHolder2(executor)
            }
            else -> {
                // Any code outside 0..2, such as 3 or -1, falls back here; the cast throws
                // ClassCastException if the binding is not an Executor.
                val executor = container.get(Qualified(DefaultExecutor::class.java, Executor::class.java)) as Executor
                return DispatcherHolder2(executor)
            }
        }
    }

    companion object {
        @JvmField
        val MAIN_EXECUTOR = ExecutorProvider(0)

        @JvmField
        val IO_EXECUTOR = ExecutorProvider(1)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorProvider(2)

        @JvmField
        val DEFAULT_EXECUTOR = ExecutorProvider(3)
    }
}
