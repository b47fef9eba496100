package payments.zomato.paymentkit

import java.io.File
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.paymentmethods.api.PaymentMethodsApi
import server.StandInServer
import start.StandIn

/**
 * A servers' stand-in for one test, so that the test can read what the kit sent: the kit keeps
 * its first API service for the whole run, so that service is pointed at this stand-in.
 */
internal fun kitStandIn(): StandInServer {
    // The server answers from the stub files under this folder.
    val server = StandInServer(File("stubs/server/data")).start()
    StandIn.pointAppAt(server.url())
    // Retrofit needs its base URL to end in a slash, hence "payments/" with one.
    PaymentsGlobalStore.globalService = RetrofitProvider.getRetrofit(server.url()).newBuilder()
        .baseUrl(server.url() + "payments/").build().create(PaymentMethodsApi::class.java)
    return server
}
