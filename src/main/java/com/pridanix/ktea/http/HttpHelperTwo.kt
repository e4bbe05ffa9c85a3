/*
 * Runs one request for a NetWrapperTwo through HTTPTwo.executeTwo and reads the body as a JSON
 * object whose field names and status values come from the JsonStyle. The result is either a
 * parsed T or an error message. If the status equals the style's token-lose value, it also posts
 * TokenLoseTwo on RxBus. Afterwards it runs the wrapper's callbacks inside launchUI and waits for
 * them to finish.
 */
package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * T is reified so that T::class.java can be passed to JSON.parseObject. A reified type parameter
 * needs an inline function.
 */
suspend inline fun <reified T> CoroutineScope.httpBaseUITwo(wrapper: NetWrapperTwo<T>, style: JsonStyle) {
    var data: T? = null
    var msg: String? = null
    try {
        val result: Response<ResponseBody> = HTTPTwo.executeTwo(wrapper.method, wrapper.url, wrapper.params)
        if (result.isSuccessful) {
            val body = result.body()!!.string()
            val json = body.trim().toJsonObject()
            val markStr = json.getString(style.statusName)
            // This check runs before the success test, and a null tokenLoseStatusValue skips it.
            // Any status other than successStatusValue, including the token-lose status, then
            // takes the message branch.
            style.tokenLoseStatusValue?.run {
                if (this == markStr) {
                    RxBus.BUS.post(TokenLoseTwo())
                }
            }
            if (markStr == style.successStatusValue) {
                val dataStr = json.getString(style.dataName)?.trim().orEmpty()
                // An empty or missing data string leaves both results null, so neither callback runs.
                if (dataStr.isNotEmpty()) {
                    data = JSON.parseObject(dataStr, T::class.java)
                }
            } else {
                msg = json.getString(style.messageName)
            }
        } else {
            // For a non-2xx status, debug builds show the code and error body, and release builds
            // show the generic string resource.
            if (Settings.isDEBUG) {
                msg = "code:${result.code()} ; 连接错误:${result.errorBody()!!.string()}"
            } else {
                msg = Settings.appCtx().getString(R.string.networkError)
            }
        }
    } catch (e: Exception) {
        // Failures in the call, the JSON parsing or any !! end here, with the same debug and
        // release split.
        if (Settings.isDEBUG) {
            msg = "错误:${e.message}"
        } else {
            msg = Settings.appCtx().getString(R.string.networkError)
        }
    }
    // The values are copied into vals because captured vars cannot be smart-cast inside the
    // lambda.
    val res = data
    val err = msg
    // The join suspends the caller until both callbacks have run.
    launchUI {
        if (res != null) wrapper.onSuccess(res)
        if (err != null) wrapper.onError(err)
    }.join()
}
