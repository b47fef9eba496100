package payments.zomato.utility.parser

import com.google.gson.Gson

/**
 * One Gson for the kit's own JSON (results handed back to the caller).
 */
object BaseGsonParser {
    /**
     * Gson instances are thread-safe, so this one is shared by every caller.
     */
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
