/*
 * Lets Retrofit return null for a response whose body is zero bytes long, instead of passing it to
 * the next converter. Every other body goes to the converter Retrofit would otherwise have chosen.
 */
package com.library.zomato.jumbo2.api

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class EmptyBodyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return NullOnEmptyBodyConverter(delegate)
    }

    private class NullOnEmptyBodyConverter(private val delegate: Converter<ResponseBody, Any>) : Converter<ResponseBody, Any?> {
        @Throws(IOException::class)
        override fun convert(body: ResponseBody): Any? {
            // A contentLength of -1 means the length is unknown, and it is not zero, so such
            // bodies still go to the delegate.
            return if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
