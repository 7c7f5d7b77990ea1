/*
 * Runs runner.execute(request) as a two-argument suspend lambda driven by a step counter. invoke
 * builds a fresh instance through create and starts it at step 0. Step 0 moves to step 1 before
 * calling execute, so a later resume only checks the result and does not run the request again. A
 * suspension marker from execute is returned as is; otherwise the run ends with Unit.
 */
package app.ui

import continuation.Continuation
import coroutines.CoroutineScope
import intrinsics.CoroutineSingletons
import jobs.Request
import jobs.Runner
import suspending.SuspendLambda

class FlowCollectContinuation(
    @JvmField val runner: Runner,
    @JvmField val request: Request,
    completion: Continuation?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField var step: Int = 0

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return FlowCollectContinuation(runner, request, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope?, completion as Continuation?) as FlowCollectContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val current = step
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            step = 1
            if (runner.execute(request, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
