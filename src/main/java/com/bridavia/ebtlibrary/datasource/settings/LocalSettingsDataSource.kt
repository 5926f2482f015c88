/*
 * Stores the library's settings in SharedPreferences, one string key per value, and runs every
 * read and write on the injected dispatcher. Getters return null for a key that has never been
 * written, except for the environment UUID, which is generated and saved on its first read.
 * Protocol is the only structured value: it is saved as JSON by the shared Gson instance and
 * parsed back by the same instance. Writes use apply(), which updates the in-memory preferences at
 * once and writes to disk in the background, so a getter called right after a setter already sees
 * the new value.
 */
package com.bridavia.ebtlibrary.datasource.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridavia.ebtlibrary.data.datasource.SettingsDataSource
import com.bridavia.ebtlibrary.model.Protocol
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.UUID

internal class LocalSettingsDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val defaultDispatcher: CoroutineDispatcher
) : SettingsDataSource {

    override suspend fun getAppUuid(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString("key_preference_app_uuid", null)
        }
    }

    override suspend fun getEmailAddress(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString("key_preference_email", null)
        }
    }

    override suspend fun getFrameworkVersion(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString("key_preference_framework_version", null)
        }
    }

    /**
     * The UUID is created only when the key is missing. Once it is saved, later calls return that
     * same string.
     */
    override suspend fun getOrCreateEnvironmentUuid(): String {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString("key_preference_environment_uuid", null)
                ?: createAndSaveEnvironmentUuid()
        }
    }

    override suspend fun getProtocol(): Protocol? {
        return withContext(defaultDispatcher) {
            // When the key is missing, ?.let skips Gson and the result is null. Stored text that
            // cannot be parsed is rethrown as a new JsonSyntaxException that has a fixed message
            // in its cause and does not keep the original parse error.
            try {
                sharedPreferences.getString("key_preference_protocol", null)
                    ?.let { gson.fromJson(it, Protocol::class.java) }
            } catch (e: JsonSyntaxException) {
                throw JsonSyntaxException(Exception("Something went wrong with parsing json string from local storage"))
            }
        }
    }

    override suspend fun getSubUuid(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString("key_preference_sub_uuid", null)
        }
    }

    override suspend fun setAppUuid(appUuid: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString("key_preference_app_uuid", appUuid)
                apply()
            }
        }
    }

    override suspend fun setEmailAddress(emailAddress: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString("key_preference_email", emailAddress)
                apply()
            }
        }
    }

    override suspend fun setFrameworkVersion(frameworkVersion: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString("key_preference_framework_version", frameworkVersion)
                apply()
            }
        }
    }

    override suspend fun setProtocol(protocol: Protocol) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                // This JSON is what getProtocol reads back, so both methods must keep using the
                // same key and the same Gson setup.
                putString("key_preference_protocol", gson.toJson(protocol))
                apply()
            }
        }
    }

    /**
     * This is called from inside getOrCreateEnvironmentUuid's withContext, so on the same
     * dispatcher the nested switch does not change threads.
     */
    private suspend fun createAndSaveEnvironmentUuid(): String =
        withContext(defaultDispatcher) {
            // randomUUID gives a random 36-character hyphenated string, and that string is both
            // saved and returned.
            val newUuid = UUID.randomUUID().toString()
            with(sharedPreferences.edit()) {
                putString("key_preference_environment_uuid", newUuid)
                apply()
            }

            newUuid
        }
}
