/*
 * One shared header map, kept in insertion order, that the client interceptors read on every
 * request.
 */
package com.pridanix.ktea.http

/** Headers sent with every request of NetClient and NetClientTwo. */
object HttpHead {
    val params: MutableMap<String, String> = LinkedHashMap()
}
