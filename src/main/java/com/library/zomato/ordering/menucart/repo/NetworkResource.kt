/*
 * Wraps a network result as a status, optional data and an untyped message. The constructor is
 * private, so instances come only from the success, error and loading factories.
 */
package com.library.zomato.ordering.menucart.repo

class NetworkResource<out T> private constructor(
    val status: Status,
    val data: T?,
    val message: Any?
) {
    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {

        /**
         * A success never carries a message, but its data may still be null.
         */
        fun <T> success(data: T?): NetworkResource<T> = NetworkResource(
            status = Status.SUCCESS,
            data = data,
            message = null
        )

        /**
         * Both arguments are optional, so an error can carry neither text nor data.
         */
        fun <T> error(message: Any? = null, data: T? = null): NetworkResource<T> =
            NetworkResource(
                status = Status.ERROR,
                data = data,
                message = message
            )

        fun <T> loading(data: T? = null): NetworkResource<T> = NetworkResource(
            status = Status.LOADING,
            data = data,
            message = null
        )
    }
}
