package app.client.core.search.recent

import androidx.fragment.app.DialogFragment

/** The dialog of recent searches. */
class RecentSearchDialog : DialogFragment()
