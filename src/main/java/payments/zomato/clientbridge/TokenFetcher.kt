package payments.zomato.clientbridge

import java.io.Serializable

/**
 * Supplies a fresh access token when the server answers 403; called on the network thread, so the
 * fetch may block. Saved in the instance state bundle, hence Serializable.
 */
abstract class TokenFetcher : Serializable {
    /**
     * May return null, so callers must handle a missing token.
     */
    abstract fun doInBackground(): String?
}
