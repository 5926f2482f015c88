package app.base.lib.features.events.search

import app.base.lib.features.model.search.SearchFormData

/** The search form's data is ready. */
class SearchDataEvent(val searchData: SearchFormData)
