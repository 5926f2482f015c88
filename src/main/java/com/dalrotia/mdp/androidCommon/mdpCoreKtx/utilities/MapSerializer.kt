package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import org.json.JSONObject

/** Writes a string map as a JSON object. */
object MapSerializer {
    @JvmStatic
    fun serialize(map: Map<String, String>): String = JSONObject(map).toString()
}
