/*
 * Runs one HTTP call to the service for a subclass-defined API and hands the result back on the
 * main thread. execute stores the callback and starts a thread that builds a Retrofit client with
 * auth, Accept and extra headers, then enqueues the subclass's call with this object as the
 * Retrofit callback. On success the body goes to handleRawBody or is parsed as JSON, with its
 * "data" member passed to onData, and the callback is posted; on failure handleError shows a
 * dialog instead. The call field marks a request in progress from enqueue until onResponse or
 * onFailure clears it.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // kotlinc 1.9 with -Xuse-old-class-files-reading wrongly flags Throwable.printStackTrace

package app.network2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics.MessageOnlyError
import app.analytics.MessageWithShortError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import messages.ErrorMessage
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import onepoint.OnePointError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import ru.galratec.onepoint.OnePoint
import retrofit2.converter.gson.GsonConverterFactory
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Owner is the concrete subclass itself, so this is cast to Owner when calling subclass hooks and
 * the callback.
 */
@Suppress("UNUSED")
abstract class ApiRequest<Api, Owner : ApiRequest<Api, Owner>>(private val clz: Class<Api>) :
    Callback<ResponseBody> {
    /**
     * Set on the worker thread just before enqueue and reset to null at the end of onResponse and
     * onFailure; execute reads it to refuse a second run.
     */
    private var call: Call<ResponseBody>? = null
    /**
     * Read by postCallback when the response succeeds; the error paths never post it themselves.
     */
    private var callback: ((Owner) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun execute(callback: (Owner) -> Unit) {
        if (call == null) {
            this.callback = callback
            // execute returns at once; building the client and enqueueing happen on this new
            // thread.
            Thread {
                executeRequest(this as Owner)
            }.start()
        } else {
            Log.e(this::class.java.simpleName, "call already in process");
        }
    }

    /**
     * Runs on the Retrofit callback thread, not the main thread, before the callback is posted.
     */
    open fun onData(data: JsonElement) {}

    /**
     * Called once per execute with a fresh Retrofit proxy for clz.
     */
    abstract fun createCall(api: Api): Call<ResponseBody>

    /**
     * Each pair is added after X-Auth-Token and Accept.
     */
    protected open fun extraHeaders(): ArrayList<Pair<String, String>>? {
        return null;
    }

    /**
     * Returning true stops handleError from showing any dialog for a non-successful response; json
     * is null when the error body is not a JSON object.
     */
    open fun isJsonError(json: JsonObject?): Boolean {
        return false
    }

    /**
     * Returning true skips JSON parsing and onData, but the callback is still posted.
     */
    open fun handleRawBody(body: ResponseBody): Boolean {
        return false
    }

    /**
     * Manufacturer, brand and model joined with dots.
     */
    protected fun deviceInfo() =
        "${Build.MANUFACTURER}.${Build.BRAND}.${Build.MODEL}"

    /**
     * A new OkHttp client and Retrofit instance are built for every request; the base URL comes
     * from the "onepoint.api" system property with a built-in fallback.
     */
    private fun executeRequest(owner: Owner) {
        try {
            val headerInterceptor = HeaderInterceptor()
            headerInterceptor.addHeader("X-Auth-Token", OnePoint.OnePointState.authToken)
            headerInterceptor.addHeader("Accept", "application/json")
            owner.extraHeaders()?.forEach { headerInterceptor.addHeader(it.first, it.second) }

            // The single-thread callback executor means onResponse and onFailure run off the main
            // thread, which is why postCallback goes through the main Looper.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("onepoint.api", "https://api.service.example/api4/v4/")!!)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(headerInterceptor)
                        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .build()
                )
                .build()
            // Assigned before enqueue so execute sees the request as busy.
            owner.call = owner.createCall(retrofit.create(clz))
            owner.call?.enqueue(owner);
        } catch (e: Exception) {
            e.printStackTrace()
            if (!handleError(e,null)) {
                ErrorMessage("Ошибка формирования запроса: ${e.message}").show()
            }
        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful ) {
            val body = response.body()!!
            if (!handleRawBody(body)) {
                try {
                    // A body that is not a JSON object throws here; the error is shown through
                    // handleError and the callback is still posted below.
                    val root = JsonParser.parseReader(body.charStream()).asJsonObject
                    onData(root.get("data"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleError(e,null)
                }
            }
            postCallback()
        } else {
            // On an HTTP error status the callback is not posted.
            handleError(null,response);
        }
        // Clearing call lets execute run this object again.
        this.call = null;
    }


    // Shows a message for the failure; returns false when there was nothing to report.
    protected fun handleError(e: Throwable?, response: Response<*>?):Boolean {

        // Stays true unless both e and response are null.
        var handled = true
        if (response != null) {
            // Third is the error body text, read once here and reused for both parsing and
            // display.
            val responseData = responseToTriple(response)
            val json: JsonObject? = try {
                JsonParser.parseString(responseData.third)?.asJsonObject
            } catch (e: Exception) {
                null
            }

            var onePointError: OnePointError?
            var jsonErrorHandled:Boolean = false
            // If "message" is missing or "data" is not a primitive, the exception lands in the
            // catch and the raw-body dialog is used instead.
            try {
                jsonErrorHandled = isJsonError(json);
                onePointError = if (json == null) {
                    null
                } else {
                    json.get("data")?.let {
                        OnePointError(
                            it.asString,
                            json.get("message").asString
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onePointError = null;
            }
            if (!jsonErrorHandled) {
                if (onePointError != null) {
                    // Known server texts are checked in order: the unit-data marker ignoring case,
                    // then the duplicate-key phrase, then the server's own message; every dialog
                    // carries the formatted response and request as detail.
                    if (responseData.third?.contains("INVALID UNIT DATA", ignoreCase = true) == true) {
                        MessageWithShortError(
                            formatResponse(responseData),
                            "Неправильные данные в единице\n\n\n" + onePointError.data
                        ).show()
                    } else if (responseData.third?.contains("дубликат ключа") == true) {
                        MessageWithShortError(
                            formatResponse(responseData),
                            "Единица с таким значением ключа уже есть в системе\n\n\n" + onePointError.data
                        ).show()
                    } else {
                        MessageWithShortError(
                            formatResponse(responseData),
                            onePointError.message + "\n\n\n" + onePointError.data
                        ).show()
                    }
                } else {
                    // Without a "data" member the raw error body is shown, or a generic text when
                    // it is null.
                    MessageWithShortError(
                        formatResponse(responseData),
                        (responseData.third ?: "Неизвестная ошибка")
                    ).show()
                }
            }
        } else if (e is HttpException) {
            // Retrofit's HttpException carries the failed response, handled like the response
            // branch but without the JSON parsing.
            val errorResponse: Response<*> = e.response()!!
            val responseData = responseToTriple(errorResponse)
            if (responseData.third?.contains("INVALID UNIT DATA") == true) {
                MessageWithShortError(
                    formatResponse(responseData),
                    "Неправильные данные в единице\n\n\n" + responseData.third
                ).show()
            } else if (responseData.third?.contains("дубликат ключа") == true) {
                MessageWithShortError(
                    formatResponse(responseData),
                    "Данная единица уже есть в системе\n\n\n" + responseData.third
                ).show()
            } else {
                MessageWithShortError(
                    formatResponse(responseData),
                    responseData.third ?: "Неизвестная ошибка"
                ).show()
            }
        } else if (e is SocketTimeoutException) {
            // Uses the exception's message when present, otherwise a retry hint.
            MessageOnlyError(
                e.message
                    ?: "Истекло время ожидания ответа от сервера.\nПопробуйте еще раз"
            ).show()
        } else if (e !=null ){
            MessageOnlyError(e.message ?: ( e.toString() +"\nчто-то непонятное" )).show();
        }else {
            handled = false
        }
        return handled;
    }
    /**
     * Transport-level failure; after showing the error, call is cleared and the callback is not
     * posted.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        if (!handleError(t,null)) {
            MessageOnlyError("Не могу связаться с сервером. Попробуйте позднее").show()
        }
        this.call = null;
    }

    /**
     * Hands this request to its callback on the main thread; an error answer may call it to hand
     * on what it has.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun postCallback() {
        // The callback is read now, so the posted task uses the one stored at this moment.
        val c = callback
        Handler(Looper.getMainLooper()).post {
            invokeCallback(c, this as Owner)
        }
    }

    private fun invokeCallback(callback: ((Owner) -> Unit)?, owner: Owner) {
        if (callback != null) {
            callback.invoke(owner)
        }
    }

}
