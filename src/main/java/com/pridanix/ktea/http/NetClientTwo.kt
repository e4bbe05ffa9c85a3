/*
 * Holds a second, independent pair of lazily built OkHttpClient and Retrofit singletons, exposed
 * through clientTwo.
 */
package com.pridanix.ktea.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetClientTwo {
    internal val okHttpClientTwo: OkHttpClient by lazy {
        createOkHttpClientTwo()
    }
    private val retrofitClientTwo: Retrofit by lazy {
        createRetrofitClientTwo()
    }
    val clientTwo: Retrofit
        get() = retrofitClientTwo
}
