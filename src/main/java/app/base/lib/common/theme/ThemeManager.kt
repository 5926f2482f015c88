package app.base.lib.common.theme

import org.json.JSONObject

/**
 * The current theme: colour values by key (`colors.json`) and text styles by key (`fonts.json`:
 * each style has `font`, `style` (normal, bold, italic), `size` in sp, and a `color` key).
 */
object ThemeManager {

    @Volatile
    var colors: JSONObject = JSONObject()
        private set

    @Volatile
    var fonts: JSONObject = JSONObject()
        private set

    @JvmStatic
    fun loadFiles(colorsJson: String, fontsJson: String) {
        colors = JSONObject(colorsJson)
        fonts = JSONObject(fontsJson)
    }

    @JvmStatic
    fun textStyle(key: String): JSONObject? = fonts.optJSONObject(key)
}
