/*
 * Builds human-readable text of a failed HTTP exchange for error dialogs: responseToTriple takes
 * the request, status code and error body from a Retrofit response, and formatResponse renders
 * them with a timestamp and the request from formatRequest.
 */
package app.network2

import okhttp3.Request
import okio.Buffer
import retrofit2.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

fun responseToTriple(response: Response<*>): Triple<Request, Int, String?> {
    // string() consumes the error body, so this should be called once per response; the body is
    // null for successful responses.
    return Triple(response.raw().request, response.code(), response.errorBody()?.string())
}

fun formatResponse(response: Triple<Request, Int, String?>):String {
    val sb = StringBuilder()
    //noinspection SimpleDateFormat
    sb.append(SimpleDateFormat("HH:mm:ss").format(Date()))
    // For example "14:05:09 RESPONSE: 500" followed by the body text.
    sb.append(" RESPONSE: " + response.second + "\n")
    sb.append(response.third)
    sb.append("\n\n")
    sb.append("REQUEST:\n")
    sb.append(formatRequest(response.first))
    return sb.toString();
}

fun formatRequest(request: Request): String {

    val requestBuilder = StringBuilder()
    requestBuilder.append(request.method)
    requestBuilder.append(" ")
    requestBuilder.append(request.url)
    requestBuilder.append("\n")

    requestBuilder.append("\nHEADERS:\n")
    for (i in request.headers) {
        requestBuilder.append(i.first)
        requestBuilder.append(": ")
        // The auth token value is masked as "***".
        requestBuilder.append(if (i.first.equals("X-Auth-Token", ignoreCase = true)) "***" else i.second)
        requestBuilder.append("\n")
    }


    requestBuilder.append("\nBODY:\n")
    try {

        val copy: Request = request.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        // Empty when the request has no body.
        var bodyStr = buffer.readUtf8()
        // Kept to the first 500 characters.
        if (bodyStr.length > 500) {
            bodyStr = bodyStr.substring(0,500)
        }
        requestBuilder.append(bodyStr)
    } catch (e: IOException) {
        requestBuilder.append("nothing")
    }
    return requestBuilder.toString();
}
