package com.bridavia.ebtlibrary.data.api

import com.bridavia.ebtlibrary.model.PreflightData

/** Body of the preflight answer: [code] 0 is success. */
class PreflightResponse(val code: Int, val data: PreflightData, val errorMessageResourceId: Int, val details: String?)
