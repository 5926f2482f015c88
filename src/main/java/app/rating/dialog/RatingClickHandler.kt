/*
 * Wires up the rating prompt. bind writes the localized title, subtitle and three button labels,
 * hands each view to the dialog and makes the dialog the click listener of all three buttons.
 * handleClick then acts on the clicked view's id and closes the dialog. The context and the dialog
 * are held by weak references, so each method first checks that they still exist and does nothing
 * when they are gone.
 */
package app.rating.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.edit
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import com.dalrotia.mdp.androidLibs.R
import com.dalrotia.mdp.androidLibs.databinding.RatingDialogBinding

/**
 * The rating prompt's buttons. Rate opens the app's page in the store; rate and no thanks both
 * record that the app was rated, so that the prompt does not come again; later only closes it.
 */
class RatingClickHandler(private val contextRef: java.lang.ref.WeakReference<Context>,
                         private val dialogRef: java.lang.ref.WeakReference<RatingDialog>) {

    fun bind(binding: RatingDialogBinding) {
        val dialog = dialogRef.get() ?: return
        val text = LocalizedStrings::getLocalizedString
        dialog.setRatingTitle(binding.ratingTitle.apply { this.text = text("tx_merciapps_rating_title") })
        dialog.setRatingSubtitle(binding.ratingSubtitle.apply { this.text = text("tx_merciapps_rating_subtitle") })
        dialog.setPositiveButton(binding.positiveButton.apply { this.text = text("tx_merciapps_rate_now") })
        dialog.setNegativeButton(binding.negativeButton.apply { this.text = text("tx_merciapps_no_thanks") })
        dialog.setLaterButton(binding.laterButton.apply { this.text = text("tx_merciapps_later") })
        // The buttons are read back from the dialog, so the three setters above must run before
        // this line.
        listOf(dialog.positiveButton, dialog.negativeButton, dialog.laterButton).forEach { it.setOnClickListener(dialog) }
    }

    fun handleClick(view: android.view.View) {
        // Without a live context nothing happens, not even the dismiss at the end.
        val context = contextRef.get() ?: return
        when (view.id) {
            R.id.positiveButton -> {
                // The rating is recorded before the store is opened, so it holds even when no
                // store app can take the intent.
                markRated()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                } catch (e: ActivityNotFoundException) {
                    diagnostics.logging.AppLog.error("no store app: ${e.message}")
                }
            }
            R.id.negativeButton -> markRated()
        }
        // Any other id, the later button among them, only reaches this dismiss.
        dialogRef.get()?.dismiss()
    }

    private fun markRated() = PreferenceStore.preferences().edit { putBoolean("APPLICATION_ALREADY_RATED", true) }
}
