package app.store.models.timetable

import app.store.models.search.DateSelection
import app.store.models.search.SearchForm
import app.store.models.search.SearchState

/** The timetable search form's state. */
data class TimeTableData(
    val searchForm: SearchForm,
    val dateSelection: DateSelection,
    val searchState: SearchState,
    val buttonText: CharSequence
)
