package it.jaldenor.faro.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes the zips the SDK uploads: a set of files side by side, or a folder with its tree.
 */
object ZipUtils {

    /**
     * Each file goes in at the top of the zip under its own name.
     */
    @JvmStatic
    fun zipMultipleFiles(files: List<File>, zipFile: File) {
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            for (file in files) {
                addEntry(out, file, file.name)
            }
        }
    }

    /**
     * Entries are named by their path inside the folder, e.g. "dl_IT/front.jpg".
     */
    @JvmStatic
    fun zipDirectory(folder: File, zipFile: File) {
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            folder.walkTopDown().filter { it.isFile }.forEach { file ->
                addEntry(out, file, file.relativeTo(folder).invariantSeparatorsPath)
            }
        }
    }

    private fun addEntry(out: ZipOutputStream, file: File, name: String) {
        out.putNextEntry(ZipEntry(name))
        FileInputStream(file).use { it.copyTo(out) }
        out.closeEntry()
    }
}
