/*
 * Null values posted to the LiveData are skipped, so the lambda only receives non-null data.
 */
package com.pridanix.ktea.ktExtends

import androidx.lifecycle.LifecycleOwner

inline fun <T> androidx.lifecycle.LiveData<T>.observe(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, androidx.lifecycle.Observer { it?.let(observer) })
}
