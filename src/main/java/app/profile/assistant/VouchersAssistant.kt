/*
 * Fills a VouchersView with the member's vouchers. setUp writes the localized header and
 * empty-state texts and gives the list a vertical layout. start then asks ProfileService for the
 * vouchers and, when they arrive, shows either the list or the empty view. The view's state
 * handler holds the loading flag and the last vouchers loaded, and the started flag lets stop cut
 * off an answer that arrives after the page has gone. Call setUp before start, because start reads
 * the showLoading choice that setUp records.
 */
package app.profile.assistant

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.common.config.LocalizedStrings
import app.profile.service.ProfileService
import app.profile.view.VouchersView
import com.dalrotia.mdp.androidLibs.IconRes
import org.json.JSONObject

/** The vouchers page: the member's vouchers from the server, or the empty view when there are none. */
class VouchersAssistant(private val context: Context, fragment: Fragment, activity: AppCompatActivity, private val view: VouchersView) {
    private val service = ProfileService()
    /**
     * Set by start and cleared by stop. The load callback checks it so that a late answer never
     * touches a stopped page.
     */
    private var started = false
    private var showLoading = false

    fun setUp(showLoading: Boolean) {
        this.showLoading = showLoading
        view.vouchersHeader.pageHeaderText.text = LocalizedStrings.getLocalizedString("tx_merciapps_vouchers")
        view.voucherRecyclerView.layoutManager = LinearLayoutManager(context)
        view.emptyView.emptyHeadingText.text = LocalizedStrings.getLocalizedString("tx_merciapps_no_vouchers")
        view.emptyView.emptyContentText.text = LocalizedStrings.getLocalizedString("tx_merciapps_no_vouchers_msg")
        view.emptyView.emptyIcon.setImageResource(IconRes.noTripsIcon)
    }

    fun start() {
        started = true
        view.stateHandler.loading = true
        // The dialog shows only when setUp asked for it. It is dismissed either when the answer
        // arrives or by stop.
        if (showLoading) view.loadingDialog.show(LocalizedStrings.getLocalizedString("tx_merci_loading"))
        service.loadVouchers { vouchers ->
            if (!started) return@loadVouchers
            view.loadingDialog.dismiss()
            view.stateHandler.loading = false
            // The service gives null when there is no answer or the answer has no "vouchers"
            // array. That null becomes an empty list here, so the page shows its empty view
            // instead.
            view.stateHandler.vouchers = vouchers.orEmpty()
            val empty = view.stateHandler.vouchers.isEmpty()
            view.emptyView.visibility = if (empty) android.view.View.VISIBLE else android.view.View.GONE
            view.voucherRecyclerView.visibility = if (empty) android.view.View.GONE else android.view.View.VISIBLE
            // A new adapter is set on each load rather than the old one being updated.
            view.voucherRecyclerView.adapter = VoucherAdapter(view.stateHandler.vouchers)
        }
    }

    fun stop() {
        started = false
        view.loadingDialog.dismiss()
    }

    /**
     * Each voucher becomes one plain TextView whose text is built from the voucher's JSON fields.
     */
    private class VoucherAdapter(private val vouchers: List<JSONObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = vouchers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getString throws when a key is missing, so each voucher needs title, amount,
            // currency and expires. For example, "Gift", "50", "EUR" gives "Gift  50 EUR  "
            // followed by the localized valid-until text and the expires value.
            val voucher = vouchers[position]
            (holder.itemView as TextView).text = String.format("%s  %s %s  %s %s", voucher.getString("title"),
                voucher.getString("amount"), voucher.getString("currency"),
                LocalizedStrings.getLocalizedString("tx_merciapps_valid_until"), voucher.getString("expires"))
        }
    }
}
