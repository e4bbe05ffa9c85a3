/*
 * Stores one token header name and value in the private "token" SharedPreferences and mirrors it
 * into HttpHead.params. setToken writes both places, and getToken reloads the pair and puts it
 * back into HttpHead. clearToken removes the pair and also clears cookies when
 * Settings.isAddCookie is set.
 */
package com.pridanix.ktea.http

import android.content.Context
import android.content.SharedPreferences
import com.pridanix.ktea.Settings

object Token {

    private const val NAME = "token"
    private const val tokenKey = "tokenKey"
    private const val tokenValue = "tokenValue"
    private val sp: SharedPreferences by lazy {
        Settings.appCtx().getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun clearToken() {
        val oldKey = sp.getString(tokenKey, "")!!
        // The stored pair and header are removed only when both strings are non-empty. Cookie
        // clearing runs either way.
        if (oldKey.isNotEmpty()) {
            val oldValue = sp.getString(tokenValue, "")!!
            if (oldValue.isNotEmpty()) {
                HttpHead.params.remove(oldKey)
                val editor = sp.edit()
                editor.remove(tokenKey)
                editor.remove(tokenValue)
                editor.apply()
                editor.commit()
            }
        }
        if (Settings.isAddCookie) Cookie.clearCookie()
    }

    /**
     * Returns null unless both stored strings are non-empty. On success, each call puts the header
     * back into HttpHead.params.
     */
    fun getToken(): Pair<String, String>?{
        val key = sp.getString(tokenKey, "")!!
        val value  = sp.getString(tokenValue, "")
        return if (key.isNotEmpty() && value!!.isNotEmpty()) {
            HttpHead.params[key] = value
            Pair(key, value)
        } else null
    }

    /**
     * A null argument does nothing. A new key leaves any earlier key's entry in HttpHead.params.
     */
    fun setToken(value: Pair<String, String>?){
        if (value != null) {
            HttpHead.params[value.first] = value.second
            val editor = sp.edit()
            editor.putString(tokenKey, value.first)
            editor.putString(tokenValue, value.second)
            editor.apply()
            editor.commit()
        }
    }
}
