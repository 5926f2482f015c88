package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import java.net.URLEncoder

/** Builds a URL query string, `k=v` pairs joined by `&`, each part URL-encoded. */
object QueryStringBuilder {
    @JvmStatic
    fun build(params: Map<String, String>): String =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
}
