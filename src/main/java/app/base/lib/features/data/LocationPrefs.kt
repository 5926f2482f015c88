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

    /** The chosen country's code, which names the locale of the airline's web pages. */
    @JvmStatic
    fun getLocaleCode(): String = country
}
