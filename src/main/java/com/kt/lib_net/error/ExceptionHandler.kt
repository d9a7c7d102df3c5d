/*
 * Turns any Throwable raised by a request into an ApiException with a code and message, so callers
 * deal with one error type. handleException checks the throwable's type in order. Existing
 * ApiExceptions are rewrapped with the same code and message. HTTP failures are matched by status
 * code. Parse, connection, SSL, socket and unknown-host failures map to fixed ERROR entries, and
 * anything else becomes UNKNOWN. Only the no-network case shows a toast here.
 */
package com.kt.lib_net.error

import android.net.ParseException
import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.kt.lib_net.ToastUtil
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * @Description: 封装异常处理
 *
 */
object ExceptionHandler {

    fun handleException(e: Throwable): ApiException {
        val ex: ApiException
        when (e) {
            is ApiException -> {
                // Code and message are kept, and the incoming exception becomes the cause of the
                // new one.
                ex = ApiException(e.errCode, e.errMsg, e)
                when (ex.errCode) {
                    ERROR.UNLOGIN_0.code,
                    ERROR.UNLOGIN_1.code,
                    ERROR.UNLOGIN_2.code,
                    ERROR.UNLOGIN_3.code,
                    ERROR.UNLOGIN_4.code,
                    ERROR.UNLOGIN_5.code,
                    ERROR.UNAUTHORIZED.code -> {
                    }
                    else -> {
                    }
                }
            }
            is NoNetWorkException -> {
                ToastUtil.toast("网络异常，请尝试刷新")
                ex = ApiException(ERROR.NETWORD_ERROR, e)

            }
            is HttpException -> {
                when (e.code()) {
                    ERROR.UNAUTHORIZED.code -> {
                        ex = ApiException(ERROR.UNAUTHORIZED, e)

                    }
                    ERROR.FORBIDDEN.code -> {
                        ex = ApiException(ERROR.FORBIDDEN, e)

                    }
                    ERROR.NOT_FOUND.code -> {
                        ex = ApiException(ERROR.NOT_FOUND, e)

                    }
                    ERROR.REQUEST_TIMEOUT.code -> {
                        ex = ApiException(ERROR.REQUEST_TIMEOUT, e)

                    }
                    ERROR.GATEWAY_TIMEOUT.code -> {
                        ex = ApiException(ERROR.GATEWAY_TIMEOUT, e)
                    }
                    ERROR.INTERNAL_SERVER_ERROR.code -> {
                        ex = ApiException(ERROR.INTERNAL_SERVER_ERROR, e)
                    }
                    ERROR.BAD_GATEWAY.code -> {
                        ex = ApiException(ERROR.BAD_GATEWAY, e)
                    }
                    ERROR.SERVICE_UNAVAILABLE.code -> {
                        ex = ApiException(ERROR.SERVICE_UNAVAILABLE, e)
                    }
                    else -> {
                        // Statuses not listed keep their own code and take Retrofit's response
                        // message, so a 418 response gives errCode 418.
                        ex = ApiException(e.code(), e.message(), e)

                    }
                }
            }
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
                ex = ApiException(ERROR.PARSE_ERROR, e)

            }
            is ConnectException -> {
                // ConnectException is a subtype of SocketException, so this branch must stay above
                // the SocketException branch; otherwise refused connections would be reported as
                // TIMEOUT_ERROR.
                ex = ApiException(ERROR.NETWORD_ERROR, e)
            }
            is SSLException -> {
                ex = ApiException(ERROR.SSL_ERROR, e)
            }
            is SocketException -> {
                // Other socket failures are reported as TIMEOUT_ERROR, the same as real timeouts.
                ex = ApiException(ERROR.TIMEOUT_ERROR, e)

            }
            is SocketTimeoutException -> {
                ex = ApiException(ERROR.TIMEOUT_ERROR, e)

            }
            is UnknownHostException -> {
                ex = ApiException(ERROR.UNKNOW_HOST, e)

            }
            else -> {
                Log.e("=======exception=", "e=" + e.message)
                // A cancelled coroutine job still gets UNKNOWN's code but keeps its own message;
                // the equality check has already shown the message is non-null.
                ex = if (e.message == "Job was cancelled") {
                    ApiException(ERROR.UNKNOWN.code, e.message!!, e)
                } else {
                    // A null or empty message falls back to the message stored on ERROR.UNKNOWN.
                    if (e.message.isNullOrEmpty()) {
                        ApiException(ERROR.UNKNOWN, e)

                    } else {
                        ApiException(ERROR.UNKNOWN.code, e.message!!, e)
                    }

                }
            }
        }
        return ex
    }
}
