/*
 * Helpers over result values held as plain Objects, where ResultOps.exceptionOrNull tells a
 * failure from a success.
 */
package unnamed;

public abstract class ResultKt {
    /**
     * If bit 0 of mask is set, no transform was passed, so null is used.
     */
    public static Object mapCatching$default(Object result, Transform transform, int mask, Object unused) {
        if ((mask & 1) != 0) {
            transform = null;
        }
        return mapCatching(result, transform);
    }

    public static final Object recoverFailure(Object result, Continuation2 transform) {
        Throwable exception = ResultOps.exceptionOrNull(result);
        if (exception != null) {
            return new FailureResult(exception, false, 2, null);
        }
        return result;
    }

    /**
     * A failure is rewrapped in a new FailureResult. A success is wrapped with the transform in
     * ValueWithTransform, or returned unchanged when transform is null.
     */
    public static final Object mapCatching(Object result, Transform transform) {
        Throwable exception = ResultOps.exceptionOrNull(result);
        if (exception == null) {
            if (transform != null) {
                result = new ValueWithTransform(result, transform);
            }
        } else {
            result = new FailureResult(exception, false, 2, null);
        }
        return result;
    }

    public static final Object unwrap(Object result, Continuation continuation) {
        // Both branches return a success: a failure becomes a success holding its unwrapped
        // exception.
        if (result instanceof FailureResult) {
            return ResultOps.success(ExceptionUnwrapper.unwrap(((FailureResult) result).exception));
        }
        return ResultOps.success(result);
    }
}
