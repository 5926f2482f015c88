package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import java.io.IOException

/** Reads the app's asset files. */
object AssetReader {

    /** The asset at [path] as UTF-8 text, or null when there is none. */
    @JvmStatic
    fun readAsset(context: Context, path: String): String? = try {
        context.assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: IOException) {
        null
    }
}
