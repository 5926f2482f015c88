/*
 * Two extension names for one call, and both hand the button to ButtonStyler.applyStyle.
 */
package com.bridavia.ebtframework.util.extensions

import android.widget.Button
import com.bridavia.ebtframework.utils.extensions.ButtonStyler

fun Button.applyStyle() = ButtonStyler.applyStyle(this)

fun Button.styleButton() = ButtonStyler.applyStyle(this)
