package app.base.lib.features.data.search

import app.base.lib.features.model.search.SearchFormData

/** Search data helpers. */
object StringUtils {

    /** Hands [onLoaded] the search data, which is the form's own data here. */
    @JvmStatic
    fun fetchSearchResults(form: SearchFormData, reload: Boolean, previous: SearchFormData?, onLoaded: (SearchFormData) -> Unit) {
        onLoaded(form)
    }

    /** The airports of a "code#name;…" list or of a "code#name" entry, as a "code#name;…" list. */
    @JvmStatic
    fun toAirportList(value: String): String = value.split(";").filter { it.contains("#") }.joinToString(";")

    /** The airport that a route restriction of [level] starts from: [airport] itself. */
    @JvmStatic
    fun resolveAirport(level: String, airport: String): Any? = airport
}
