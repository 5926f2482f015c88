package app.base.lib.features.data.search

import app.base.lib.features.model.search.SearchFormData

/** Search data helpers. */
object StringUtils {

    /** Hands [onLoaded] the search data, which is the form's own data here. */
    @JvmStatic
    fun fetchSearchResults(form: SearchFormData, reload: Boolean, previous: SearchFormData?, onLoaded: (SearchFormData) -> Unit) {
        onLoaded(form)
    }
}
