package app.base.lib.features.data.language

import android.content.Context
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AssetReader

/** Finds a language's data; the callback says whether the app has it. */
object LanguageService {

    @JvmStatic
    fun loadLanguage(context: Context, lang: String, onLoaded: (Boolean) -> Unit) {
        onLoaded(AssetReader.readAsset(context, "www/custom/json/${lang}_appdata.json") != null)
    }
}
