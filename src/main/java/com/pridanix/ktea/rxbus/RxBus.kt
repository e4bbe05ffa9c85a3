/*
 * Single event bus built on a serialized PublishRelay. post may be called from several threads,
 * and subscribers get only events posted after they subscribe. toObservable filters by class, so
 * instances of subtypes are delivered as well.
 */
package com.pridanix.ktea.rxbus

import com.pridanix.ktea.rxbus.rxrelay.PublishRelay
import com.pridanix.ktea.rxbus.rxrelay.Relay
import io.reactivex.Observable

/** The app-wide event bus: RxBus.BUS.post(event), RxBus.BUS.toObservable(Type::class.java). */
class RxBus private constructor() {

    private val relay: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    fun post(event: Any) = relay.accept(event)

    fun <T> toObservable(type: Class<T>): Observable<T> = relay.ofType(type)

    companion object {
        @JvmField
        val BUS = RxBus()
    }
}
