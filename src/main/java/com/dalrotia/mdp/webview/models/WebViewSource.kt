package com.dalrotia.mdp.webview.models

/** Which screen opened a web view. */
enum class WebViewSource(val key: String) {
    FLIGHT_STATUS("FLIGHT_STATUS"),
    BOOKING("BOOKING")
}
