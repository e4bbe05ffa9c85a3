/*
 * Sends the second API's requests. A Service built lazily from NetClientTwo.clientTwo takes a url
 * relative to the base URL. executeTwo calls it blocking on the IO dispatcher and returns the raw
 * Response without checking its status. GET puts the params into the query, and POST serializes
 * them with fastjson into a JSON body.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Runs NetWrapperTwo requests through NetClientTwo. */
object HTTPTwo {

    interface Service {
        @GET
        fun get(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>

        @POST
        fun post(@Url url: String, @Body body: RequestBody): Call<ResponseBody>
    }

    private val service: Service by lazy { NetClientTwo.clientTwo.create(Service::class.java) }

    /** Runs the request on the IO dispatcher; the url is relative to Settings.baseUrl. */
    suspend fun executeTwo(method: MethodTwo, url: String, params: Map<String, Any>?): Response<ResponseBody> =
        withContext(Dispatchers.IO) {
            // Null params act as an empty map, so a GET sends no query and a POST sends {}.
            val map = params ?: emptyMap()
            when (method) {
                MethodTwo.GET -> service.get(url, map).execute()
                MethodTwo.POST -> service.post(url, RequestBody.create(
                    MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(map))).execute()
            }
        }
}
