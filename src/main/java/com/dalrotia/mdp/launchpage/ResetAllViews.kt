/*
 * Wraps a fragment as a no-argument callback that calls resetAllViews.
 */
package com.dalrotia.mdp.launchpage

internal class ResetAllViews(
    private val frag: LaunchPageFragment
) : () -> Unit {
    override fun invoke() = frag.resetAllViews()
}
