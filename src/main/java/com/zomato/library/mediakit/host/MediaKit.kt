package com.zomato.library.mediakit.host

/**
 * The kit's way to the embedding app: the ReviewHost that the app registered with HostHolder.
 */
object MediaKit {

    @JvmStatic
    val mediaKitCommunicator: ReviewHost
        get() = HostHolder.getHost()

    /**
     * JvmName keeps this getter from clashing with getCommunicator() in the JVM class.
     */
    val communicator: ReviewHost
        @JvmName("communicator") get() = HostHolder.getHost()

    @JvmStatic
    fun getCommunicator(): ReviewHost = HostHolder.getHost()
}
