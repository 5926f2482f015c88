/*
 * Stored library settings: app and sub uuids, email address, framework version, environment uuid
 * and tag protocol, each read or written by a suspending call.
 */
package com.bridavia.ebtlibrary.data.datasource

import com.bridavia.ebtlibrary.model.Protocol

interface SettingsDataSource {
    suspend fun getAppUuid(): String?
    suspend fun getEmailAddress(): String?
    suspend fun getFrameworkVersion(): String?
    suspend fun getOrCreateEnvironmentUuid(): String
    suspend fun getProtocol(): Protocol?
    suspend fun getSubUuid(): String?
    suspend fun setAppUuid(appUuid: String)
    suspend fun setEmailAddress(emailAddress: String)
    suspend fun setFrameworkVersion(frameworkVersion: String)
    suspend fun setProtocol(protocol: Protocol)
}
