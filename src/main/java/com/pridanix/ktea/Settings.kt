/*
 * Holds the library's configuration in one replaceable Config. init builds a fresh Config, applies
 * the app's block to it and swaps it in, so fields the block does not set return to the Config
 * defaults, not to earlier values. The read-only properties always read the current Config, so
 * anything read before init gets the defaults.
 */
package com.pridanix.ktea

import android.app.Activity
import android.app.Application
import com.pridanix.ktea.http.JsonStyle
import java.util.LinkedList

/** The library's settings, filled once by the app through [init]. */
object Settings {

    class Config {
        var appCtx: Application? = null
        /** Base URL of NetClient and NetClientTwo; ends with '/'. */
        var baseUrl: String = ""
        /** The running activities: KteaActivity adds and removes itself. */
        var activityStack: MutableList<Activity> = LinkedList()
        var DEBUG: Boolean = false
        var jsonObjectStyle: JsonStyle = JsonStyle()
        /** Keeps server cookies in [com.pridanix.ktea.http.Cookie] when true. */
        var addCookie: Boolean = false
    }

    private var config = Config()

    fun init(block: Config.() -> Unit) {
        config = Config().apply(block)
    }

    /**
     * Throws a NullPointerException until init has set appCtx.
     */
    fun appCtx(): Application = config.appCtx!!

    val baseUrl: String get() = config.baseUrl
    val activityStack: MutableList<Activity> get() = config.activityStack
    val jsonObjectStyle: JsonStyle get() = config.jsonObjectStyle
    val isDEBUG: Boolean get() = config.DEBUG
    val isAddCookie: Boolean get() = config.addCookie
}
