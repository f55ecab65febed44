/*
 * Stand-in for the ad SDK's local ad-config cache (com.hncj.android.ad, the vendor's private SDK):
 * the business id and whether the app runs in compliant (ad-free review) mode, as last saved.
 * Nothing fetches an ad config here, so it holds no business id and is compliant until saved.
 */
package com.hncj.android.ad.repository.localcache;

public final class AdConfigCache {
    private static String businessId = "";
    private static boolean compliant = true;

    private AdConfigCache() {
    }

    public static void save(String businessId, boolean compliant) {
        AdConfigCache.businessId = businessId;
        AdConfigCache.compliant = compliant;
    }

    public static String getBusinessId() {
        return businessId;
    }

    public static boolean isCompliant() {
        return compliant;
    }
}
