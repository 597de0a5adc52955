/*
 * Wraps a service interface in a reflection proxy and tracks subscriptions so they can be cleared
 * together. getOriginApiService checks that the class is an interface, has the default AbleClient
 * create an implementation, and wraps it in a java.lang.reflect.Proxy. The proxy's handler
 * forwards each call to that implementation by method name and arguments. ObservableWrapper lets
 * callers chain scheduler switches on an Observable before subscribing, and each resulting
 * disposable joins compositeDisposable until onClear.
 */
package com.aries.common.service

import com.dordenex.applib.util.ReflectUtils
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.R
import com.lantalio.net.netr.subsciber.CommonObserver

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class HttpExplorer2 {

    val compositeDisposable = CompositeDisposable()

    /**
     * 获取当前ApiService，这里返回的是原始接口，即ApiServiceClass
     * @return ApiService
     */
    fun <T> getOriginApiService(host: Any, service: Class<T>): T {
        // Proxy.newProxyInstance accepts only interfaces, so this check fails early with a
        // readable message.
        validateServiceInterface(service)
        return findApiService(host, service)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> findApiService(host: Any, service: Class<T>): T {
        val apiService = AbleClient.getDefault().create(service) as T
        return createProxy(service, ApiInvocationHandler<T, R>(apiService))
    }

    private inner class ApiInvocationHandler<T, R>(val mApiService: T) : InvocationHandler {

        /**
         * args is null for methods without parameters, hence the empty-array fallback when
         * forwarding.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any {
            val returnType = method.returnType
            // Forwards every call to the real service instance by reflection
            return ReflectUtils.reflect(mApiService).method(method.name, *(args ?: emptyArray<Any>())).get()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> createProxy(service: Class<T>, invocationHandler: ApiInvocationHandler<T, R>): T {
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(service), invocationHandler)
                as T
    }

    private class BaseWrapper {

        fun ioSchedule() {}

    }

    class ObservableWrapper<T>(var observable: Observable<T>, val host: HttpExplorer2) {

        fun get(): Observable<T> {
            return observable
        }

        fun ioSchedule(): ObservableWrapper<T> {
            // observeOn affects only what comes after it, so each call rewraps the stored chain
            // and the last call decides the observer's thread.
            observable = get().observeOn(Schedulers.io())
            return this
        }

        fun mainSchedule(): ObservableWrapper<T> {
            observable = get().observeOn(AndroidSchedulers.mainThread())
            return this
        }

        fun subscribeWith(observer: CommonObserver<T>) {
            // The disposable is registered with the host so onClear can cancel this subscription.
            host.add(observable.subscribeWith(observer))
        }

    }

    private class FlowableWrapper<T>(val observable: Flowable<T>, val host: HttpExplorer2) {

        fun get(): Flowable<T> {
            return observable
        }

    }

    fun add(dispose: Disposable) {
        compositeDisposable.add(dispose)
    }

    /**
     * clear() disposes the held subscriptions but leaves the composite usable, so this instance
     * can keep collecting afterwards.
     */
    fun onClear() {
        compositeDisposable.clear()
    }

    private fun validateServiceInterface(service: Class<*>) {
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
    }
}
