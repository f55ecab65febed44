package unnamed;

import java.util.concurrent.Future;

abstract class FutureBridge {
    /**
     * Resumes the continuation a single time, passing the future inside a FutureContinuation.
     */
    public static final void completeWithFuture(Continuation2 $this$completeWithFuture, Future future) {
        $this$completeWithFuture.resumeWith(new FutureContinuation(future));
    }
}
