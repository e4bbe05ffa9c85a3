/*
 * Exercises the ktea HTTP wrapper, the token store, the view extensions and the LiveData observe
 * helper under Robolectric. A loopback HttpServer is started once for all tests. It answers paths
 * of the form /reply/<status>/<http code> with JSON whose code and data follow the path. Before
 * each test, pointAtServer re-initialises Settings so that baseUrl aims at that server while the
 * existing jsonObjectStyle is kept. request() runs httpBaseUITwo on the IO dispatcher and pumps
 * the main looper until the job completes. Its callbacks append to results, so tests can assert
 * both the order of the results and the thread they ran on.
 */
package com.pridanix.ktea

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.elvora.lifeserve.LooperWait
import com.pridanix.ktea.http.HttpHead
import com.pridanix.ktea.http.MethodTwo
import com.pridanix.ktea.http.NetWrapperTwo
import com.pridanix.ktea.http.Token
import com.pridanix.ktea.http.TokenLoseTwo
import com.pridanix.ktea.http.httpBaseUITwo
import com.pridanix.ktea.ktExtends.changed
import com.pridanix.ktea.ktExtends.disable
import com.pridanix.ktea.ktExtends.done
import com.pridanix.ktea.ktExtends.enable
import com.pridanix.ktea.ktExtends.gone
import com.pridanix.ktea.ktExtends.invisible
import com.pridanix.ktea.ktExtends.observe as observeNonNull
import com.pridanix.ktea.ktExtends.singleClick
import com.pridanix.ktea.ktExtends.string
import com.pridanix.ktea.ktExtends.visible
import com.pridanix.ktea.rxbus.RxBus
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * Parse target for the response's data object; {"name":"tea"} fills name.
 */
class Item {
    var name: String? = null
}

@RunWith(RobolectricTestRunner::class)
class KteaTest {

    companion object {
        /** Answers /reply/<status>/<http code> with {"code": status, "data": ...}; status "0-" is "0" with no data. */
        val server: HttpServer by lazy {
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/reply/") { ex ->
                    val (status, http) = ex.requestURI.path.removePrefix("/reply/").split("/")
                    // Status "0" sends a data object, "0-" sends none, and any other status sends
                    // the string "refused".
                    val data = if (status == "0") ",\"data\":{\"name\":\"tea\"}" else if (status == "0-") "" else ",\"data\":\"refused\""
                    // trimEnd turns "0-" back into code "0", while "300" gives
                    // {"code":"300","data":"refused"}.
                    val body = "{\"code\":\"${status.trimEnd('-')}\"$data}".toByteArray()
                    // The declared length is the exact body size, so the client reads the whole
                    // body.
                    ex.sendResponseHeaders(http.toInt(), body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
                start()
            }
        }
    }

    /**
     * Callback output in arrival order; JUnit creates a fresh instance, and so a fresh list, for
     * each test.
     */
    private val results = mutableListOf<String>()

    @Before
    fun pointAtServer() {
        // The style is read before init and assigned inside it, so re-initialising keeps whatever
        // style was configured.
        val style = Settings.jsonObjectStyle
        Settings.init {
            appCtx = RuntimeEnvironment.getApplication()
            baseUrl = "http://127.0.0.1:${server.address.port}/"
            jsonObjectStyle = style
        }
    }

    private fun request(path: String) {
        val wrapper = NetWrapperTwo<Item>().apply {
            method = MethodTwo.POST
            url = path
            params = mapOf("q" to "1")
            // Records whether onSuccess ran on the main looper.
            onSuccess = { results.add("ok ${it.name} main=${Looper.myLooper() == Looper.getMainLooper()}") }
            onError = { results.add("error $it") }
        }
        val call = CoroutineScope(Dispatchers.IO).launch { httpBaseUITwo(wrapper, Settings.jsonObjectStyle) }
        // Pumping the main looper while waiting lets callbacks that the request posts to the main
        // thread run before the job counts as complete.
        LooperWait.untilTrue { call.isCompleted }
    }

    @Test
    fun requestHandsParsedDataToOnSuccessOnTheMainThread() {
        request("reply/0/200")
        assertEquals(listOf("ok tea main=true"), results)
        // A success with no data field is no error: neither callback runs.
        request("reply/0-/200")
        // A success with no data field leaves results unchanged.
        assertEquals(listOf("ok tea main=true"), results)
    }

    @Test
    fun failuresReachOnErrorAndTokenLossIsPosted() {
        request("reply/1/200")
        // A non-zero code passes the data string to onError.
        assertEquals("error refused", results.removeAt(0))

        request("reply/0/500")
        // HTTP 500 reports the app's networkError string rather than anything from the body.
        assertEquals("error " + RuntimeEnvironment.getApplication().getString(R.string.networkError), results.removeAt(0))

        val events = mutableListOf<Any>()
        // Subscribing before the request and disposing after it captures only this request's
        // events. Code 300 posts exactly one TokenLoseTwo and still reaches onError.
        val subscription = RxBus.BUS.toObservable(TokenLoseTwo::class.java).subscribe { events.add(it) }
        request("reply/300/200")
        subscription.dispose()
        assertEquals(1, events.size)
        assertEquals("error refused", results.removeAt(0))
    }

    @Test
    fun tokenKeepsHeadersAndStoreInStep() {
        Token.setToken("Authorization" to "abc")
        assertEquals("abc", HttpHead.params["Authorization"])
        HttpHead.params.remove("Authorization")
        // getToken puts the header back after it was removed by hand, so it reads its own store
        // and rewrites the header from it.
        assertEquals("Authorization" to "abc", Token.getToken())
        assertEquals("abc", HttpHead.params["Authorization"])
        Token.clearToken()
        assertNull(HttpHead.params["Authorization"])
        assertNull(Token.getToken())
    }

    @Test
    fun viewExtensionsDoWhatTheySay() {
        val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val edit = EditText(activity)
        activity.setContentView(edit)
        edit.gone(); assertEquals(View.GONE, edit.visibility)
        edit.invisible(); assertEquals(View.INVISIBLE, edit.visibility)
        edit.visible(); assertEquals(View.VISIBLE, edit.visibility)
        edit.disable(); assertFalse(edit.isEnabled)
        edit.enable(); assertTrue(edit.isEnabled)
        edit.setText("  tea  ")
        // string() returns the trimmed text.
        assertEquals("tea", edit.string())

        var clicks = 0
        // Within the 60-second window the second click is dropped.
        val click = edit.singleClick(60_000) { clicks++ }
        edit.performClick(); edit.performClick()
        LooperWait.settle(100)
        assertEquals(1, clicks)
        click.dispose()

        val texts = mutableListOf<String>()
        // Two changes inside 50 ms yield one trimmed value, "ab"; the extra settle shows that no
        // second value follows.
        val change = edit.changed(50) { texts.add(it) }
        edit.setText(" a"); edit.setText(" ab ")
        LooperWait.untilTrue { texts.isNotEmpty() }
        LooperWait.settle(200)
        assertEquals(listOf("ab"), texts)
        change.dispose()

        // Two done actions inside 60 s yield one entry, carrying the current trimmed text.
        val done = edit.done(60_000) { texts.add("done $it") }
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        LooperWait.settle(100)
        assertEquals(listOf("ab", "done ab"), texts)
        done.dispose()
    }

    @Test
    fun liveDataObserveSkipsNull() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = MutableLiveData<String>()
        val seen = mutableListOf<String>()
        data.observeNonNull(activity) { seen.add(it) }
        data.value = "a"
        // The null value is skipped, so the observer sees only "a" and "b".
        data.value = null
        data.value = "b"
        assertEquals(listOf("a", "b"), seen)
    }
}
