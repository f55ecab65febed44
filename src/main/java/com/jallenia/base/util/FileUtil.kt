/*
 * Makes sure a file exists at a path.
 */
package com.jallenia.base.util

import java.io.File

object FileUtil {
    /** True when the file exists or was made now, with the folders above it. */
    fun createOrExistsFile(path: String): Boolean {
        val file = File(path)
        // If a directory already sits at the path, the answer is false and nothing is replaced.
        if (file.exists()) return file.isFile
        return (file.parentFile?.let { it.isDirectory || it.mkdirs() } ?: true) && file.createNewFile()
    }
}
