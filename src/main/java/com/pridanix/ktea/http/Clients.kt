/*
 * Factories for the two HTTP stacks. Both OkHttpClients get the same timeouts and header
 * interceptor, plus the Cookie jar when it is enabled. Both Retrofits use Settings.baseUrl and
 * take their client from NetClient or NetClientTwo. Only the first Retrofit gets the fastjson
 * converter, and the second works with raw ResponseBody.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.pridanix.ktea.Settings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

private fun newOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            // Read at each request, so headers set later (a token) are sent too.
            val request = chain.request().newBuilder()
            // header replaces any header of the same name, so an HttpHead value overrides one set
            // by the call.
            for ((name, value) in HttpHead.params) request.header(name, value)
            chain.proceed(request.build())
        }
    // The setting is read when the client is built, so it must be set through Settings.init before
    // the first client exists.
    if (Settings.isAddCookie) builder.cookieJar(Cookie)
    return builder.build()
}

internal fun createOkHttpClient(): OkHttpClient = newOkHttpClient()

internal fun createRetrofitClient(): Retrofit = Retrofit.Builder()
    .baseUrl(Settings.baseUrl)
    .client(NetClient.okHttpClient)
    .addConverterFactory(Retrofit2ConverterFactory.create())
    .build()

internal fun createOkHttpClientTwo(): OkHttpClient = newOkHttpClient()

internal fun createRetrofitClientTwo(): Retrofit = Retrofit.Builder()
    .baseUrl(Settings.baseUrl)
    .client(NetClientTwo.okHttpClientTwo)
    .build()
