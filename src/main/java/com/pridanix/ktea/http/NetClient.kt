/*
 * Holds one Retrofit and OkHttpClient per process, each built lazily on first access by its
 * factory function.
 */
package com.pridanix.ktea.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetClient {
    internal val okHttpClient: OkHttpClient by lazy {
        createOkHttpClient()
    }
    private val retrofitClient: Retrofit by lazy {
        createRetrofitClient()
    }
    val client: Retrofit
        get() = retrofitClient
}
