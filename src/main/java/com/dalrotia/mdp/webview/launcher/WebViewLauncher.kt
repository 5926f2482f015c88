package com.dalrotia.mdp.webview.launcher

import android.content.Context
import android.os.Bundle
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.bus.EventBus
import app.events.SearchPageEvent

/** Opens the in-app web view on the URL that the config holds under [urlKey], with [query] added. */
object WebViewLauncher {
    @JvmStatic
    fun open(context: Context, urlKey: String, query: String = "", title: String, flow: String) {
        val url = RemoteConfig.getValue(urlKey)
        val bundle = Bundle().apply {
            putString("WV_REQ_URL", if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query)
            putString("WV_TITLE", title)
            putString("WV_SOURCE", flow)
        }
        EventBus.getInstance().post(SearchPageEvent(urlKey, "WEB_VIEW", null, bundle))
    }
}
