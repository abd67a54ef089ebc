/*
 * Runs as a resumable coroutine body that emits key through owner and then disposes the optional
 * disposable. It does this whether the emit finishes at once or only after a suspension and
 * resume.
 */
package app.callbacks3

import app.core.Continuation2
import app.core.Disposable
import app.core.Signal
import app.core.StateFlowHolder
import app.messaging4.MessagingHelpers

// Emits [key] through [owner] and then disposes [disposable], if any.
class SuspendDisposeLambda(
    val owner: StateFlowHolder,
    val key: Signal,
    val disposable: Disposable?,
    completion: Continuation2<Unit>?
) : Bh.j(2, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        val key = key
        val disposable = disposable
        return SuspendDisposeLambda(
            owner,
            key,
            disposable,
            completion as Continuation2<Unit>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as cj.A_2, p2 as Continuation2<*>) as SuspendDisposeLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Ah.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                MessagingHelpers.throwIfFailure(result)
                label = 1
                val key = key
                // label is set to 1 first, so a resume after a suspended emit enters branch 1 and
                // still reaches disposal.
                if (owner.emit(key, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                MessagingHelpers.throwIfFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Runs once the emit has completed by either path. A failed result throws before this
        // point, so the disposable is then left undisposed.
        val disposable = disposable
        if (disposable != null) {
            disposable.dispose()
        }
        return Unit
    }
}
