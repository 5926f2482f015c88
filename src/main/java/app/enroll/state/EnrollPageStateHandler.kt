package app.enroll.state

import android.content.Context
import androidx.fragment.app.Fragment

/** The enrolment page's link to the store; the page keeps no state there yet. */
class EnrollPageStateHandler(fragment: Fragment, context: Context)
