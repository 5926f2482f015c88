package app.events

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/** Asks the host to go from the screen [source] to the screen [target], with [bundle] as its arguments. */
class SearchPageEvent @JvmOverloads constructor(
    val source: String,
    val target: String,
    val activityRef: WeakReference<AppCompatActivity>? = null,
    val bundle: Bundle? = null
)
