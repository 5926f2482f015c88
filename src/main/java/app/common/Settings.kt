package app.common

/** Whether a config value turns a feature on ("true" or "1"). */
fun String?.isEnabled(): Boolean = this?.trim().let { it.equals("true", ignoreCase = true) || it == "1" }
