/*
 * Wraps an optional value with a load status of success, error or loading, plus an optional
 * message, so callers can track a request's state. The constructor is private, so instances come
 * only from the companion's factory methods.
 */
package com.zomato.commons.network

class Resource<T> private constructor(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object Factory {
        /** Lets Kotlin callers write Resource.factory.success(...). */
        val factory: Factory
            get() = this

        /**
         * Only error carries a message, and success and loading always set message to null.
         */
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String? = null, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

    }

}
