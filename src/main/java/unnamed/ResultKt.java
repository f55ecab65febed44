package unnamed;

public abstract class ResultKt {
    /**
     * When bit 0 of the mask is set, the transform counts as omitted and is replaced with null.
     * The value then passes through unwrapped.
     */
    public static Object mapCatching$default(Object obj, Transform transform, int i, Object obj2) {
        if ((i & 1) != 0) {
            transform = null;
        }
        return mapCatching(obj, transform);
    }

    public static final Object recoverFailure(Object $this$map, Continuation2 transform) {
        Throwable exception = ResultOps.exceptionOrNull($this$map);
        if (exception != null) {
            return new FailureResult(exception, false, 2, null);
        }
        return $this$map;
    }

    /**
     * A failure is rewrapped as a new FailureResult that carries the same exception. A success is
     * wrapped only when a transform is given.
     */
    public static final Object mapCatching(Object $this$mapCatching, Transform transform) {
        Throwable exception = ResultOps.exceptionOrNull($this$mapCatching);
        if (exception == null) {
            if (transform != null) {
                $this$mapCatching = new ValueWithTransform($this$mapCatching, transform);
            }
        } else {
            $this$mapCatching = new FailureResult(exception, false, 2, null);
        }
        return $this$mapCatching;
    }

    /**
     * Both branches return a success. A failure's exception is unwrapped and becomes the success
     * value; it is not rethrown.
     */
    public static final Object unwrap(Object result, Continuation $completion) {
        if (result instanceof FailureResult) {
            ResultOps.Companion companion = ResultOps.companion;
            return ResultOps.success(ExceptionUnwrapper.unwrap(((FailureResult) result).exception));
        }
        return ResultOps.success(result);
    }
}
