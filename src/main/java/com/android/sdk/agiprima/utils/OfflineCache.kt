/*
 * Manages content kept for offline use in an "offline" folder under the app cache directory:
 * archives are unpacked into a subfolder named by the caller, checked for HTML files, and deleted
 * again. Each instance method recreates the offline folder when it is missing, so calls need no
 * set order. The companion holds path and stream helpers plus a comparison of an ETag with the
 * ZipFileInfo record stored in Paper.
 */
package com.android.sdk.agiprima.utils

import android.content.Context

import com.android.sdk.agiprima.models.ZipFileInfo

import io.paperdb.Paper

import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

class OfflineCache(private val context: Context) {

    /**
     * Builds the path only; the file itself is not created here.
     */
    fun getOfflineFile(fileName: String): File {
        val offlineFolder = File(context.cacheDir, "offline")
        if (!offlineFolder.exists()) offlineFolder.mkdir()

        return File(offlineFolder, fileName)
    }

    /**
     * Removes subfolder pathName and everything below it; a missing subfolder does nothing.
     */
    fun deleteOfflinePath(pathName: String) {
        val offlineFolder = File(context.cacheDir, "offline")
        if (!offlineFolder.exists()) offlineFolder.mkdir()

        val htmlFolder = File(offlineFolder, pathName)
        deleteRecursively(htmlFolder)
    }

    /**
     * Extracts every entry into offline/pathName, keeping entry paths. It returns false instead of
     * throwing when any step fails, and entries written before the failure stay on disk.
     */
    fun unzip(inputFile: File, pathName: String): Boolean {
        try {
            ZipFile(inputFile.path).use { zip ->
                zip.entries().asSequence().forEach { entry ->
                    val offlineFolder = File(context.cacheDir, "offline")
                    if (!offlineFolder.exists()) offlineFolder.mkdir()

                    val folder = File(offlineFolder, pathName)
                    if (!folder.exists()) folder.mkdir()

                    val entryDestination = File(folder, entry.name)
                    // Canonical paths resolve "..", so an entry named "../x.html" lands outside
                    // folder, is refused, and the whole unzip returns false.
                    if (!isInsideFolder(folder, entryDestination)) {
                        throw java.io.IOException("Zip entry is outside of the target folder: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        entryDestination.mkdirs()
                    } else {
                        entryDestination.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            entryDestination.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }

            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * Looks in the subfolder named by stripping the extension and needs at least one .html file
     * there, except "assets" which counts any file. A missing folder gives false because listFiles
     * returns null.
     */
    fun hasOfflineContent(fileName: String): Boolean {
        val folderName = stripExtension(fileName)
        val offlineFolder = File(context.cacheDir, "offline")
        if (!offlineFolder.exists()) offlineFolder.mkdir()
        val folder = File(offlineFolder, folderName).also { it.exists() }
        return if (folderName == "assets") {
            folder.isDirectory && folder.listFiles()?.isNotEmpty() == true
        } else {
            val htmlList = folder.listFiles { _, name -> name.endsWith(".html") }
            folder.exists() && folder.isDirectory && htmlList?.isNotEmpty() == true
        }
    }

    companion object {
        private fun isInsideFolder(folder: File, file: File): Boolean {
            val folderPath = folder.canonicalPath
            val filePath = file.canonicalPath
            // Equal paths count as inside; the separator check stops /c/offline/site2 passing as
            // inside /c/offline/site.
            return filePath == folderPath || filePath.startsWith(folderPath + File.separator)
        }

        /**
         * Children go first because File.delete fails on a directory that is not empty.
         */
        private fun deleteRecursively(file: File) {
            if (file.exists()) {
                file.listFiles()?.forEach { fileOrFolder ->
                    if (fileOrFolder.isDirectory) deleteRecursively(fileOrFolder)
                    else fileOrFolder.delete()
                }
                file.delete()
            }
        }

        fun stripExtension(fileName: String): String {
            // Cuts at the last dot unless the first dot is at index 0: "site.zip" gives "site",
            // "a.b.zip" gives "a.b", and ".zip" and "site" stay as they are.
            return if (fileName.contains(".") && fileName.indexOf(".") > 0)
                fileName.substring(0, fileName.lastIndexOf("."))
            else fileName
        }

        /**
         * Copies in 4 KB chunks until read returns -1 and only prints errors, so a failed copy can
         * leave a partial file without the caller knowing.
         */
        fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
            try {
                inputStream.use { input ->
                    outputFile.outputStream().use { output ->
                        val buffer = ByteArray(4 * 1024)
                        var read: Int // number of bytes read
                        while (input.read(buffer).also {
                                read = it
                            } >= 0) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                        output.close()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * True only when a record exists under fileName and its etag equals the given one; a null
         * etag matches a stored null etag.
         */
        fun isEtagMatching(fileName: String, etag: String?): Boolean {
            val zipFileCache = Paper.book().read<ZipFileInfo>(fileName)
            return Paper.book().contains(fileName) && zipFileCache?.etag == etag
        }
    }
}
