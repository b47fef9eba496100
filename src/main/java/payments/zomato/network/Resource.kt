/*
 * Tags optional data with a success, error or loading status; the private constructor forces
 * creation through the three factories, and only error stores a message.
 */
package payments.zomato.network

class Resource<out T> private constructor(val status: Status, val data: T?, private val message: String?) {

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object ResourceFactory {
        fun <T> success(data: T? = null) = Resource<T>(Status.SUCCESS, data, null)
        fun <T> error(message: String? = null, data: T? = null) = Resource(Status.ERROR, data, message)
        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data, null)
    }
}
