/*
 * A progress state enum with the single value UPDATING.
 */
package com.bridavia.ebtlibrary.model

enum class ProgressState { UPDATING }
