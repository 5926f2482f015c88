/*
 * Receives the outcome of a language load started by LanguageLoader. On success it reads that
 * language's appdata JSON from assets and reloads the theme files. It then applies the JSON
 * through LanguageFiles when that is available, or through LocalizedStrings otherwise.
 */
package com.dalrotia.mdp.launchpage

import app.base.lib.common.config.LocalizedStrings
import app.base.lib.features.data.files.LanguageFiles
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AssetReader
import diagnostics.logging.AppLog

/**
 * Whichever branch runs, resetAllViews is reached on success. On failure, an error is logged and the
 * loading dialog is dismissed.
 */
internal class LanguageLoadCallback(
    private val loader: LanguageLoader
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            val frag = loader.fragment
            val langCode = loader.languageCode
            val json = AssetReader.readAsset(
                frag.safeContext,
                "www/custom/json/${langCode}_appdata.json"
            )

            // The theme is loaded before either string route starts, so by the time resetAllViews
            // restyles the text, the new theme files are already loaded.
            frag.loadThemeFiles(langCode)

            if (LanguageFiles.isAvailable(frag.safeContext)) {
                LanguageFiles.apply(json!!, frag.safeContext, langCode, ResetAllViews(frag))
            } else {
                LocalizedStrings.loadJson(json!!) { frag.resetAllViews() }
            }
        } else {
            AppLog.error("Error Occurred trying to change language")
            loader.fragment.loadingDialog.dismiss()
        }
    }
}
