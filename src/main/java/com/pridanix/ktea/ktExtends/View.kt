/*
 * Extension functions that show, hide, enable and disable views, read trimmed text, and turn
 * RxBinding event streams into callbacks. Each listener helper throttles or debounces its stream,
 * delivers events on the Android main thread and returns the Disposable, which the caller must
 * keep and dispose to stop listening.
 */
package com.pridanix.ktea.ktExtends

import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.support.design.widget.RxTabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

fun android.view.View.visible() {
    visibility = android.view.View.VISIBLE
}

fun android.view.View.invisible() {
    visibility = android.view.View.INVISIBLE
}

fun android.view.View.gone() {
    visibility = android.view.View.GONE
}

fun android.view.View.enable() {
    isEnabled = true
}

fun android.view.View.disable() {
    isEnabled = false
}

/**
 * Leading and trailing whitespace is removed, so a field holding only spaces yields an empty
 * string.
 */
fun android.widget.TextView.string(): String {
    return text.toString().trim()
}

/**
 * 一次点击默认两秒内只相应一次
 */
inline fun android.view.View.singleClick(crossinline listener: (Any) -> Unit): Disposable {
    // throttleFirst passes the first click and drops the rest for two seconds: clicks at 0 s, 1.2
    // s and 2.5 s call the listener at 0 s and 2.5 s only.
    return RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { listener(it) }
}

inline fun android.view.View.singleClick(milliSeconds: Long = 2000, crossinline listener: (Any) -> Unit): Disposable {
    return RxView.clicks(this).throttleFirst(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { listener(it) }
}

/**
 * textView内容改变
 */

inline fun android.widget.TextView.changed(crossinline listener: (String) -> Unit): Disposable {
    // debounce waits for two quiet seconds, so keystrokes at 0 s, 1 s and 1.5 s give one call near
    // 3.5 s with the text as it stands then, read from the view, not the event.
    return RxTextView.afterTextChangeEvents(this).debounce(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
        listener(text.toString().trim())
    }
}

inline fun android.widget.TextView.changed(milliSeconds: Long = 2000, crossinline listener: (String) -> Unit): Disposable {
    return RxTextView.afterTextChangeEvents(this).debounce(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
        listener(text.toString().trim())
    }
}

/**
 * 监听textView软键盘的点击事件,自动带两秒数据 过滤和隐藏键盘
 */
inline fun android.widget.EditText.done(crossinline listener: (String) -> Unit): Disposable {
    return RxTextView.editorActions(this).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
        // The listener runs before the keyboard is hidden, and any editor action triggers it.
        listener(text.toString().trim())
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }
}

inline fun android.widget.EditText.done(milliSeconds: Long = 2000, crossinline listener: (String) -> Unit): Disposable {
    return RxTextView.editorActions(this).throttleFirst(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
        listener(text.toString().trim())
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * 拖动进度条
 */
inline fun android.widget.SeekBar.changes(milliSeconds: Long = 200, crossinline listener: (Int) -> Unit): Disposable {
    // Debounced, not throttled, so while dragging only the progress left unchanged for 200 ms
    // reaches the listener.
    return RxSeekBar.changes(this).debounce(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { listener(it) }
}

/**
 * 切换tabLayout选中项
 */
inline fun TabLayout.selectChange(milliSeconds: Long = 2000, crossinline listener: (TabLayout.Tab) -> Unit): Disposable {
    // Selections within the window after one that passed are dropped, so the listener can miss the
    // tab finally shown.
    return RxTabLayout.selections(this).throttleFirst(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { listener(it) }
}
