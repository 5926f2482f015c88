/*
 * Sends a preflight request to the remote API on an I/O dispatcher and turns the reply into a
 * PreflightResult or a thrown exception. A successful response is judged by the body's own code. A
 * failed response is judged by its HTTP status. The catch block at the end passes ApiException and
 * cancellation through unchanged and wraps every other exception, so callers see only ApiException
 * or cancellation.
 */
package com.bridavia.ebtlibrary.datasource.ebt

import android.content.Context
import com.bridavia.ebtlibrary.data.api.EbtApiService
import com.bridavia.ebtlibrary.data.api.request.PreflightRequest
import com.bridavia.ebtlibrary.data.datasource.EbtDataSource
import com.bridavia.ebtlibrary.exception.ApiException
import com.bridavia.ebtlibrary.exception.BadRequestException
import com.bridavia.ebtlibrary.exception.RemoteErrorException
import com.bridavia.ebtlibrary.exception.UnauthorizedException
import com.bridavia.ebtlibrary.model.EbtRequestParams
import com.bridavia.ebtlibrary.model.PreflightResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RestEbtDataSource(
    private val context: Context,
    private val ebtApiService: EbtApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EbtDataSource {

    override suspend fun preflight(params: EbtRequestParams, type: Int): PreflightResult {
        // The request, the network call and body parsing all run on ioDispatcher, which defaults
        // to Dispatchers.IO and can be replaced through the constructor.
        return withContext(ioDispatcher) {
            try {
                val request = PreflightRequest(params, type)
                val response = ebtApiService.preflight(request)
                // Both a 2xx status and a non-null body are required. A 204 reply with no body
                // falls to the else branch and ends as ApiException(Exception(), 204).
                if (response.isSuccessful && response.body() != null) {
                    response.body()!!.let {
                        // Code 0 is a successful preflight, -127 is reported as a remote error
                        when (it.code) {
                            -127 -> {
                                throw RemoteErrorException()
                            }
                            0 -> {
                                PreflightResult(it.data)
                            }
                            else -> {
                                // Any other body code, for example 5, becomes an ApiException
                                // whose message is the string looked up from the body's
                                // errorMessageResourceId through the context. It also carries the
                                // code and details.
                                throw ApiException(
                                    Exception(context.getString(it.errorMessageResourceId)),
                                    it.code,
                                    it.details
                                )
                            }
                        }
                    }
                } else {
                    // 400 and 401 get dedicated exceptions. Every other non-success status, such
                    // as 500, keeps its number inside a generic ApiException.
                    when (response.code()) {
                        400 -> throw BadRequestException()
                        401 -> throw UnauthorizedException()
                        else -> throw ApiException(Exception(), response.code())
                    }
                }
            } catch (e: Exception) {
                // Anything that is not an ApiException, such as a failure inside the call, leaves
                // wrapped in one. ApiExceptions and cancellation pass through unchanged.
                if (e is ApiException || e is CancellationException) {
                    throw e
                } else {
                    throw ApiException(e)
                }
            }
        }
    }
}
