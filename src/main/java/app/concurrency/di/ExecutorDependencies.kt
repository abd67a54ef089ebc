/*
 * Resolves an Executor from the given container under one of four qualifier classes, picked by
 * kind, and hands it to a0_2. The companion holds one shared instance per kind, 0 through 3.
 */
package app.concurrency.di

import cj.a0_2
import java.util.concurrent.Executor
import paymentui.d_2
import paymentui.s_2
import paymentui.u_2

/** Wraps the executor registered under one of four qualifiers into a dispatcher, chosen by [kind]. */
class ExecutorDispatcherFactory(val kind: Int) : d_2 {

  /**
   * Each call looks up the executor from the container passed in, so the result depends on that
   * container's registrations.
   */
  override fun d(container: u_2): Any {
    return when (kind) {
      0 -> {
        val executor: Executor = container.f(s_2(i6.a_2::class.java, Executor::class.java))
        a0_2(executor)
      }
      1 -> {
        val executor: Executor = container.f(s_2(i6.c_2::class.java, Executor::class.java))
        a0_2(executor)
      }
      2 -> {
        val executor: Executor = container.f(s_2(i6.b_2::class.java, Executor::class.java))
        a0_2(executor)
      }
      else -> {
        // Any kind outside 0..2, including 3 and negative values, falls here and uses the i6.d_2
        // qualifier.
        val executor: Executor = container.f(s_2(i6.d_2::class.java, Executor::class.java))
        a0_2(executor)
      }
    }
  }

  companion object {
    @JvmField
    val defaultExecutorProvider = ExecutorDispatcherFactory(0)

    @JvmField
    val backgroundExecutorProvider = ExecutorDispatcherFactory(1)

    @JvmField
    val ioExecutorProvider = ExecutorDispatcherFactory(2)

    @JvmField
    val uiExecutorProvider = ExecutorDispatcherFactory(3)
  }
}
