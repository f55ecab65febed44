/*
 * Each getter looks its key up in Koin on every access, so Koin must be started first, and a
 * missing key gives "". The keys must match the ones App sets.
 */
package com.jallenia.base.util

import org.koin.core.context.GlobalContext

// The app's settings, carried as Koin properties (see the Application class).
private fun property(key: String): String = GlobalContext.get().getProperty(key, "")

val policyUrl: String get() = property("policyUrl")
val serviceUrl: String get() = property("serviceUrl")
val memberUrl: String get() = property("memberUrl")
val autoRenewalUrl: String get() = property("autoRenewalUrl")
val channel: String get() = property("channel")
val serviceQQ: String get() = property("serviceQQ")
val projectId: String get() = property("projectId")
val appClient: String get() = property("appClient")
val baseUrl: String get() = property("baseUrl")
val wxAppId: String get() = property("wxAppId")
