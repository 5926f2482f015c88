/*
 * Builds a screen of a styled title above a WebView, all from fragment arguments: the title text
 * comes from WV_TITLE, the address from WV_REQ_URL, and the request headers from the members of
 * the JSON object in WV_REQ_PARAMS. Each member's key becomes a header name and its value, read as
 * a string, the header value.
 */
package com.dalrotia.mdp.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.style.TextStyler
import org.json.JSONObject

/**
 * The "WEB_VIEW" screen: the page at `WV_REQ_URL`, requested with the headers of the JSON object
 * `WV_REQ_PARAMS`, under the title `WV_TITLE`.
 */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val title = TextView(requireContext()).apply {
            text = args.getString("WV_TITLE")
            setPadding(32, 32, 32, 32)
            TextStyler.applyTextStyle(this, "headerText", context)
        }
        // A missing WV_REQ_PARAMS parses as an empty object, so the page then loads with no extra
        // headers.
        val params = JSONObject(args.getString("WV_REQ_PARAMS") ?: "{}")
        val headers = params.keys().asSequence().associateWith { params.getString(it) }
        val page = WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            loadUrl(args.getString("WV_REQ_URL").orEmpty(), headers)
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // Height 0 with weight 1 gives the web view all the height left under the title.
            addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
