/* Stand-in for the vendor's ad SDK entry point (com.hncj.android.ad, not public): its version only. */
package com.hncj.android.ad.core;

public final class AdSdk {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getVersionInfo() {
            return "1.0.0";
        }
    }
}
