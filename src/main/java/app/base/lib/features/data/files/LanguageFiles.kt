package app.base.lib.features.data.files

import android.content.Context
import app.base.lib.common.config.LocalizedStrings
import java.io.File

/**
 * Language files saved on the device (`files/www/custom/json/<lang>_appdata.json`), which win
 * over the ones the app ships.
 */
object LanguageFiles {

    private fun dir(context: Context) = File(context.filesDir, "www/custom/json")

    @JvmStatic
    fun isAvailable(context: Context): Boolean = dir(context).isDirectory

    /** Loads the saved file of [lang], or [json] when there is none, then calls [onDone]. */
    @JvmStatic
    fun apply(json: String, context: Context, lang: String, onDone: () -> Unit) {
        val saved = File(dir(context), "${lang}_appdata.json")
        LocalizedStrings.loadJson(if (saved.isFile) saved.readText() else json, onDone)
    }
}
