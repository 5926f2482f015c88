/*
 * Request body of the preflight call: the label parameters and the operation type.
 */
package com.bridavia.ebtlibrary.data.api.request

import com.bridavia.ebtlibrary.model.EbtRequestParams

class PreflightRequest(val params: EbtRequestParams, val type: Int)
