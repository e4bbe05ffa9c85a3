/*
 * Mutable request description whose method defaults to GET. Reading url or a callback before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.pridanix.ktea.http

class NetWrapper<T> {
    var method: Method = Method.GET
    var params: Map<String, Any>? = null
        /**只能使用String或者基本数据类型*/
        get() {
            // Each read while params is unset returns a new empty map, so entries added to that
            // map are not kept.
            return field ?: LinkedHashMap()
        }
    lateinit var url: String
    /**会在主线程中执行*/
    lateinit var onSuccess: (T) -> Unit
    /**会在主线程中执行*/
    lateinit var onError: (String) -> Unit
}
