/*
 * Builds an accessibility TouchDelegateInfo by handing the given map straight to the platform
 * constructor.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegates {
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map mappings) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(mappings);
    }
}
