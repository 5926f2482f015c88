package com.bridavia.ebtlibrary.data.api

import com.bridavia.ebtlibrary.data.api.request.PreflightRequest
import retrofit2.Response

/** The EBT API: a blocking call, run on the IO dispatcher. */
interface EbtApiService {
    fun preflight(request: PreflightRequest): Response<PreflightResponse>
}
