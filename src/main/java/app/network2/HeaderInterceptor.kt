package app.network2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the collected headers to every request; a header with a null value is skipped.
 */
class HeaderInterceptor : Interceptor {
    private val headers = ArrayList<Pair<String, String>>()

    fun addHeader(name: String, value: String?) {
        if (value != null) headers.add(name to value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.forEach { builder.addHeader(it.first, it.second) }
        return chain.proceed(builder.build())
    }
}
