/*
 * A global, writable switch; one write changes it for every later reader.
 */
package com.jallenia.base.constants

object Constants {
    /** Shows WeChat-only entries. */
    var SHOW_WX = true
}
