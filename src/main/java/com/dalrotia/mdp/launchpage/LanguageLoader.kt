/*
 * Runs after a delay once a language is picked. run replaces the fragment's loadingDialog with a
 * new one and shows it, then tracks the screen. It then starts the language load with a
 * LanguageLoadCallback, which reads this loader's fragment and languageCode back.
 */
package com.dalrotia.mdp.launchpage

import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.tracking.ScreenTracker
import app.base.lib.features.data.language.LanguageService
import app.dialog.keys.LoadingDialog

internal class LanguageLoader(
    val fragment: LaunchPageFragment,
    val languageCode: String
) : Runnable {

    override fun run() {
        fragment.loadingDialog = LoadingDialog(fragment.safeContext)
        fragment.loadingDialog.show(LocalizedStrings.getLocalizedString("tx_merci_loading"), emptyMap())
        ScreenTracker.getInstance().track()
        LanguageService.loadLanguage(fragment.safeContext, languageCode, LanguageLoadCallback(this))
    }
}
