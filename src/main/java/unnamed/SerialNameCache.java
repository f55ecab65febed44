/*
 * Caches class names per KClass in a map created by KoinPlatformTools. serialName returns the
 * stored name, or computes it through getClassName and stores it on a miss.
 */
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

    public static final String computeSerialName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String name = KoinPlatformTools.INSTANCE.getClassName(kClass);
        serialNameCache.put(kClass, name);
        return name;
    }

    public static final String serialName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String cached = (String) serialNameCache.get(kClass);
        return cached == null ? computeSerialName(kClass) : cached;
    }
}
