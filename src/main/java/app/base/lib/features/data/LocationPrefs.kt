package app.base.lib.features.data

/** The chosen site language and country, and the home city that location found. */
object LocationPrefs {

    private var language: String = ""
    private var country: String = ""

    @JvmField
    var homeCity: String? = null

    @JvmStatic
    fun setLanguage(code: String) {
        language = code
    }

    @JvmStatic
    fun getLanguage(): String = language

    @JvmStatic
    fun setCountry(code: String) {
        country = code
    }

    @JvmStatic
    fun getCountry(): String = country

    @JvmStatic
    fun getLocale(): String = language

    @JvmStatic
    fun currentLocale(): String = language

    /** Whether a user is signed in (`isLoggedIn` in the stored settings). */
    @JvmStatic
    fun isLoggedIn(): Boolean = app.base.lib.common.services.prefs.PreferenceStore.preferences().getBoolean("isLoggedIn", false)

    /** The chosen country's code, which names the locale of the airline's web pages. */
    @JvmStatic
    fun getLocaleCode(): String = country
}
