package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import org.koin.mp.KoinPlatformTools;

public abstract class SerialNameCache {
    private static final Map serialNameCache;

    static {
        serialNameCache = KoinPlatformTools.INSTANCE.safeHashMap();
    }

    public static final String computeSerialName(KClass $this$computeSerialName) {
        Intrinsics.checkNotNullParameter($this$computeSerialName, "<this>");
        String it = KoinPlatformTools.INSTANCE.getClassName($this$computeSerialName);
        serialNameCache.put($this$computeSerialName, it);
        return it;
    }

    /**
     * Checks the cache first; a miss computes the name and stores it. A stored null looks like a
     * miss, so it is recomputed on every call.
     */
    public static final String serialName(KClass $this$serialName) {
        Intrinsics.checkNotNullParameter($this$serialName, "<this>");
        String cached = (String) serialNameCache.get($this$serialName);
        return cached == null ? computeSerialName($this$serialName) : cached;
    }
}
