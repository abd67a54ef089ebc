/*
 * Runs as a resumable coroutine body. On first entry it builds a SignUpCollector over three new
 * kotlin.jvm.internal.z_2 objects and the owner, then passes the owner's countrySource.flow and
 * that collector to fj.Y_2.k. If that call returns the suspended marker, the body returns it and
 * is resumed later with label 1. On resume it only rethrows a failed result and then finishes with
 * Unit.
 */
package app.callbacks3

import app.auth.flow.SignUpCollector
import app.core.Continuation2
import app.messaging4.MessagingHelpers

// Collects the owner's flow with a collector that shares three references.
class CollectSuspendLambda(
    val owner: BillingAddressFormat,
    completion: Continuation2<Unit>?
) : Bh.j(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry and 1 after the collect call has started; any other value
     * throws.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // Copies only owner, so each invoke runs a fresh instance that starts at label 0; the
        // value argument is not kept.
        return CollectSuspendLambda(
            owner,
            completion as Continuation2<Unit>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as cj.A_2, p2 as Continuation2<*>) as CollectSuspendLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val outer = Ah.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                MessagingHelpers.throwIfFailure(result)
                val countrySpecs = kotlin.jvm.internal.z_2()
                val resolvedCountry = kotlin.jvm.internal.z_2()
                val initialLoad = kotlin.jvm.internal.z_2()

                val owner: BillingAddressFormat =
                    owner

                val flow = owner.countrySource.flow

                val collector =
                    SignUpCollector(
                        countrySpecs,
                        resolvedCountry,
                        initialLoad,
                        owner, 1
                    )
                label = 1
                if (fj.Y_2.k(
                        flow,
                        collector, this
                    ) == outer
                ) {
                    return outer
                }
            }

            1 -> {
                MessagingHelpers.throwIfFailure(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
