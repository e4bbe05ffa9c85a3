/*
 * Per-host cookie memory. Each response replaces all stored cookies for its host, and a request
 * gets that host's list or an empty one. Every access is synchronized because OkHttp calls the jar
 * from its worker threads.
 */
package com.pridanix.ktea.http

import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The cookies the server set, by host; used by the clients when Settings.isAddCookie. */
object Cookie : CookieJar {
    private val store = HashMap<String, List<okhttp3.Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<okhttp3.Cookie>) {
        store[url.host()] = cookies
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<okhttp3.Cookie> = store[url.host()] ?: emptyList()

    @Synchronized
    fun clearCookie() {
        store.clear()
    }
}
