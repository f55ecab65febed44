/*
 * Resumes the continuation with a FutureContinuation that wraps the given future.
 */
package unnamed;

import java.util.concurrent.Future;

abstract class FutureBridge {
    public static final void completeWithFuture(Continuation2 continuation, Future future) {
        continuation.resumeWith(new FutureContinuation(future));
    }
}
