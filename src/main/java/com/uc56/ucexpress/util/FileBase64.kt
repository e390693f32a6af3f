@file:JvmName("FileBase64")

package com.uc56.ucexpress.util

import android.util.Base64
import java.io.File

/**
 * The content of the file at the path, in Base64 (no line breaks); "" when the file can't be read.
 */
fun toBase64ByFilePath(path: String): String {
    val file = File(path)
    if (!file.isFile) return ""
    return try {
        Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    } catch (e: java.io.IOException) {
        ""
    }
}

/** This path's file content in Base64, as toBase64ByFilePath(path). */
@JvmName("toBase64ByFilePathOf")
fun String.toBase64ByFilePath(): String = toBase64ByFilePath(this)
