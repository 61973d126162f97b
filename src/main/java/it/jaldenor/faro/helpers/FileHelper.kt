/*
 * Stores the files of a document-capture flow under the app's internal files directory. Temporary
 * captures go under "captures": unscaled and scaled colour copies in "rgb" and grayscale copies in
 * "gs". An outgoing package goes under "sendData": one folder per document, liveness selfies, a
 * document selfie and index.json. saveTempDocumentCaptureBitmap must run before either document
 * export method, because those methods copy and crop the scaled colour captures it writes. Every
 * folder path starts from FaroActivity.getCurrentContext(). When that context is null, the path
 * lookups return null and most writers skip writing without an error.
 */
package it.jaldenor.faro.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.google.gson.Gson

import it.jaldenor.faro.FaroActivity
import it.jaldenor.faro.models.FaroDocument
import it.jaldenor.faro.models.export.FaroExportDocument
import it.jaldenor.faro.models.export.FaroExportPackage
import it.jaldenor.faro.server.data.ValidationResult
import it.jaldenor.faro.server.data.ValidationResultData

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileHelper {
    companion object {
        /**
         * Overwrites dest with the full contents of src. Both streams are closed by use even when
         * the copy throws.
         */
        private fun copyTo(src: File, dest: File) {
            FileInputStream(src).use { input ->
                FileOutputStream(dest).use { output ->
                    input.copyTo(output)
                }
            }
        }

        /**
         * Scales the shorter side to size and keeps the aspect ratio, so small inputs are enlarged
         * too. Example with size 1024: 4000x3000 gives a ratio of 1.333, so the result is
         * 1365x1024. 3000x4000 gives a ratio of 0.75, so the result is 1024x1365. A square input
         * takes the else branch and becomes 1024x1024.
         */
        private fun createScaledBitmap(bitmap: Bitmap, size: Int): Bitmap {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val bitmapRatio = bitmapWidth.toDouble() / bitmapHeight.toDouble()

            val finalWidth: Int
            val finalHeight: Int

            // The shorter side is scaled to the given size
            if (bitmapWidth > bitmapHeight) {
                finalHeight = size
                finalWidth = (size * bitmapRatio).toInt()
            }
            else {
                finalWidth = size
                finalHeight = (size / bitmapRatio).toInt()
            }

            return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
        }

        /**
         * The field rectangle is measured in an originalWidth x originalHeight frame and is mapped
         * onto the bitmap's own size. Example: original 2000x1000 and bitmap 1024x512 give both
         * factors as 0.512, so x=500 becomes 256. Bitmap.createBitmap throws
         * IllegalArgumentException if the mapped rectangle extends past the bitmap.
         */
        private fun cropBitmap(bitmap: Bitmap, cropField: ValidationResultData.FieldData, originalWidth: Int, originalHeight: Int): Bitmap {
            var scaleFactorX = bitmap.width.toDouble() / originalWidth
            var scaleFactorY = bitmap.height.toDouble() / originalHeight

            return Bitmap.createBitmap(bitmap, (cropField.x * scaleFactorX).toInt(), (cropField.y * scaleFactorY).toInt(), (cropField.width * scaleFactorX).toInt(), (cropField.height * scaleFactorY).toInt());
        }

        /**
         * Only builds a path; the file itself is not created.
         */
        private fun getFile(folder: String?, filename: String): File? {
            return getFile(getFolder(folder), filename)
        }

        /**
         * Returns null when the parent folder could not be resolved, so callers can skip the
         * write.
         */
        private fun getFile(parentFolder: File?, filename: String): File? {
            return if (parentFolder != null) File(parentFolder, filename) else null
        }

        /**
         * Resolves the folder relative to the app's files directory. Returns null when no current
         * context is available.
         */
        private fun getFolder(folder: String?): File? {
            val context = FaroActivity.getCurrentContext() ?: return null

            return getFolder(context.filesDir, folder)
        }

        /**
         * Creates any missing directories on each call. Returns null only when they are missing
         * and mkdirs fails.
         */
        private fun getFolder(parentFolder: File?, folder: String?): File? {
            val folderFile = File(parentFolder, folder)

            if (!folderFile.exists() && !folderFile.mkdirs()) {
                return null
            }

            return folderFile
        }

        /**
         * Crops the first image region out of the scaled colour capture for that side. The side
         * data's width and height are the reference frame for that region. Returns null when the
         * side has no image regions or the capture path is unavailable.
         */
        private fun getPhotoFromSideData(sideData: ValidationResultData.SideData, isFront: Boolean): Bitmap? {
            if (sideData.images.isNullOrEmpty()) {
                return null
            }

            val tempFile = getTempDocumentCaptureFile(isFront) ?: return null
            val tempBitmap = BitmapFactory.decodeFile(tempFile.path)

            return cropBitmap(tempBitmap, sideData.images[0], sideData.width, sideData.height)
        }

        /**
         * Root of all temporary captures, including the rgb and gs subfolders and temp.zip, so
         * deleting it clears them all.
         */
        private fun getTempFolder(): File? {
            return getFolder("captures")
        }

        /**
         * Each output colour channel becomes 0.3R + 0.59G + 0.11B, and alpha passes through
         * unchanged. Example: pure red (255, 0, 0) becomes about 76 in all three channels. The
         * RGB_565 target stores no alpha and has reduced colour precision.
         */
        private fun grayscaleCustomMatrix(src: Bitmap): Bitmap {
            // Constant Code for Weight
            val rc = 0.3f //RED_WEIGHT_DEFAULT
            val gc = 0.59f //GREEN_WEIGHT_DEFAULT
            val bc = 0.11f //BLUE_WEIGHT_DEFAULT

            // Create a mutable empty bitmap
            val bmpGrayscale = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.RGB_565)

            // Create a canvas so that we can draw the bmpGrayscale
            val c = Canvas(bmpGrayscale)

            // Create a paint instance with ColorMatrixColorFilter
            val paint = Paint()

            // Declare 4x5 matrix
            val mat = floatArrayOf(
                    rc, gc, bc, 0f, 0f,
                    rc, gc, bc, 0f, 0f,
                    rc, gc, bc, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f)

            // Create a color filter using the color matrix
            val colorFilter = ColorMatrixColorFilter(mat)

            // Apply the color filter to the paint instance
            paint.colorFilter = colorFilter

            // Now draw the original bitmap on canvas using the paint having grayscale color matrix
            c.drawBitmap(src, 0f, 0f, paint)

            // Finally, return the created bitmap
            return bmpGrayscale
        }

        /**
         * Writes JPEG at quality 90, replacing any existing file. A null file means the location
         * was unavailable, and nothing is written.
         */
        private fun saveBitmap(bitmap: Bitmap, file: File?) {
            if (file != null) {
                if (file.exists()) {
                    file.delete()
                }

                val out = FileOutputStream(file)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.close()
            }
        }

        /**
         * Encodes the text as UTF-8, the default for Kotlin's toByteArray. An existing file is
         * truncated.
         */
        @Throws(IOException::class)
        private fun saveString(text: String, file: File) {
            FileOutputStream(file).use {
                it.write(text.toByteArray())
            }
        }

        /**
         * Every exception is swallowed, so a failed cleanup leaves files behind without any
         * signal. The getFolder call recreates the folder before it is deleted.
         */
        @JvmStatic
        fun cleanupDataPackage() {
            try {
                val folder = getDataPackageFolder()

                if (folder != null && folder.exists()) {
                    folder.deleteRecursively()
                }
            }
            catch (ignored: Exception) { }
        }

        /**
         * Same as cleanupDataPackage, but for the "captures" tree.
         */
        @JvmStatic
        fun cleanupTemp() {
            try {
                val folder = getTempFolder()

                if (folder != null && folder.exists()) {
                    folder.deleteRecursively()
                }
            }
            catch (ignored: Exception) { }
        }

        @JvmStatic
        fun getDataPackageDocumentSelfieFile(): File? {
            // Produces sendData/photoWithDocument/photoWithDocument.jpg, the same relative path
            // that saveDocumentSelfieBitmap returns.
            return getFile(getFolder(getDataPackageFolder(), "photoWithDocument"), "photoWithDocument" + ".jpg")
        }

        @JvmStatic
        fun getDataPackageFolder(): File? {
            return getFolder("sendData")
        }

        @JvmStatic
        fun getDataPackageLivenessFile(index: Int): File? {
            // One file per index, liveness/selfie_<index>.jpg. Reusing an index overwrites the
            // earlier selfie.
            return getFile(getFolder(getDataPackageFolder(), "liveness"), "selfie_" + index + ".jpg")
        }

        @JvmStatic
        fun getTempDocumentCaptureFile(isFront: Boolean, isScaled: Boolean = true): File? {
            return if (isScaled) {
                getFile("captures/rgb", if (isFront) "front.jpg" else "rear.jpg")
            } else {
                getFile("captures/rgb", if (isFront) "front_unscaled.jpg" else "rear_unscaled.jpg")
            }
        }

        @JvmStatic
        fun getTempGrayscaleDocumentCaptureFile(isFront: Boolean): File? {
            return getFile("captures/gs", if (isFront) "front.jpg" else "rear.jpg")
        }

        @JvmStatic
        fun getTempZipFile(): File? {
            // Kept inside "captures", so cleanupTemp removes it as well.
            return getFile("captures", "temp.zip")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveDataPackageIndex(packageData: FaroExportPackage) {
            // The index sits at the package root, next to the document folders whose relative
            // paths it records.
            val file = getFile(getDataPackageFolder(), "index.json")

            if (file != null) {
                saveString(Gson().toJson(packageData), file)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveDocumentResultWithTempBitmaps(validationResult: ValidationResult, document: FaroDocument): FaroExportDocument {
            // Declared outside the try so the catch block can delete a partly written folder.
            var documentFolder: File? = null

            // Creates the folder name
            var baseFolder = DocumentHelper.getDocumentKindCode(document.documentKind) + "_" + document.country

            try {
                val exportDocument = FaroExportDocument()

                // Search a not used folder name
                while (File(getDataPackageFolder(), baseFolder).exists()) {
                    baseFolder += "_"
                }

                documentFolder = getFolder(getDataPackageFolder(), baseFolder)

                if (validationResult.data.front != null) {
                    // Saves the front picture
                    val frontFile = getFile(documentFolder, "front.jpg")
                    if (frontFile != null) {
                        // The relative path is recorded before the copy. A missing temp capture
                        // makes copyTo throw, and the catch block then removes the whole folder.
                        exportDocument.front = baseFolder + "/front.jpg"

                        val tempFrontFile = getTempDocumentCaptureFile(true)
                        if (tempFrontFile != null) {
                            copyTo(tempFrontFile, frontFile)
                        }
                    }

                    // Saves the cropped front document image
                    val croppedFront = getPhotoFromSideData(validationResult.data.front!!, true)
                    // The cropped region is saved as photo.jpg beside the full-side images.
                    if (croppedFront != null) {
                        val croppedFrontFile = getFile(documentFolder, "photo.jpg")
                        if (croppedFrontFile != null) {
                            exportDocument.photo = baseFolder + "/photo.jpg"
                            saveBitmap(croppedFront, croppedFrontFile)
                        }
                    }
                }

                if (validationResult.data.rear != null) {
                    // Saves the rear picture
                    val rearFile = getFile(documentFolder, "rear.jpg")
                    if (rearFile != null) {
                        exportDocument.rear = baseFolder + "/rear.jpg"

                        val tempRearFile = getTempDocumentCaptureFile(false)
                        if (tempRearFile != null) {
                            copyTo(tempRearFile, rearFile)
                        }
                    }

                    // Saves the cropped rear document image
                    val croppedRear = getPhotoFromSideData(validationResult.data.rear!!, false)
                    if (croppedRear != null) {
                        val croppedRearFile = getFile(documentFolder, "photo.jpg")
                        if (croppedRearFile != null) {
                            // The rear crop uses the same photo.jpg, so when both sides have image
                            // regions it overwrites the front crop.
                            exportDocument.photo = baseFolder + "/photo.jpg"
                            saveBitmap(croppedRear, croppedRearFile)
                        }
                    }
                }

                val ocrFile = getFile(documentFolder, "ocr.json")
                if (ocrFile != null) {
                    exportDocument.ocr = baseFolder + "/ocr.json"

                    // The OCR fields merged from both sides get kind and type entries added only
                    // when the document kind maps to non-null export values.
                    val ocrData = validationResult.data.getMergedFields()

                    DocumentHelper.getExportKind(document.documentKind)?.run {
                        ocrData[DocumentHelper.KIND_JSON_KEY] = this.toString()
                    }

                    DocumentHelper.getExportType(document.documentKind)?.run {
                        ocrData[DocumentHelper.TYPE_JSON_KEY] = this.toString()
                    }

                    saveString(Gson().toJson(ocrData), ocrFile)
                }

                // Country, kind and type are set even when no image or OCR file was written.
                exportDocument.country = document.country
                exportDocument.kind = DocumentHelper.getExportKind(document.documentKind)
                exportDocument.type = DocumentHelper.getExportType(document.documentKind)

                return exportDocument
            } catch (e: Exception) {
                // If there is any exception, deletes the whole folder
                documentFolder?.deleteRecursively()

                // Rethrown after cleanup, so the caller still sees the failure and no half-built
                // folder stays in the package.
                throw e
            }
        }

        @JvmStatic
        fun saveDocumentSelfieBitmap(bitmap: Bitmap): String {
            val outFile = getDataPackageDocumentSelfieFile()

            // Returns the path relative to the package root for the index, or an empty string when
            // the package folder is unavailable.
            return if (outFile != null) {
                val resizedBitmap = createScaledBitmap(bitmap, 1024)

                saveBitmap(resizedBitmap, outFile)

                "photoWithDocument" + "/" + "photoWithDocument.jpg"
            }
            else {
                ""
            }
        }

        @JvmStatic
        fun saveLivenessBitmap(bitmap: Bitmap, index: Int): String {
            // Scaled and saved the same way as the document selfie, returning the relative
            // liveness path or an empty string.
            val outFile = getDataPackageLivenessFile(index)

            return if (outFile != null) {
                val resizedBitmap = createScaledBitmap(bitmap, 1024)

                saveBitmap(resizedBitmap, outFile)

                "liveness/selfie_" + index + ".jpg"
            }
            else {
                ""
            }
        }

        @JvmStatic
        fun saveTempDocumentCaptureBitmap(bitmap: Bitmap, isFront: Boolean, rgbOnly: Boolean = false, size: Int = 1024) {
            val outUnscaledFile = getTempDocumentCaptureFile(isFront, false)

            outUnscaledFile?.run {
                saveBitmap(bitmap, outUnscaledFile)
            }

            // The grayscale output is built from this scaled bitmap, not from the original.
            val resizedBitmap = createScaledBitmap(bitmap, size)

            val outRgbFile = getTempDocumentCaptureFile(isFront)

            outRgbFile?.run {
                saveBitmap(resizedBitmap, outRgbFile)
            }

            if (!rgbOnly) {
                val outGsFile = getTempGrayscaleDocumentCaptureFile(isFront)

                outGsFile?.run {
                    saveBitmap(grayscaleCustomMatrix(resizedBitmap), outGsFile)
                }
            }
        }

        @JvmStatic
        fun saveUnvalidatedDocumentWithTempBitmaps(document: FaroDocument): FaroExportDocument {
            val exportDocument = FaroExportDocument()

            // Creates the folder name
            var baseFolder = DocumentHelper.getDocumentKindCode(document.documentKind) + "_" + document.country

            // Search a not used folder name
            while (File(getDataPackageFolder(), baseFolder).exists()) {
                baseFolder += "_"
            }

            val documentFolder = getFolder(getDataPackageFolder(), baseFolder)

            if (DocumentHelper.getDefaultHasFront(document.documentKind)) {
                // Saves the front picture
                val frontFile = getFile(documentFolder, "front.jpg")
                if (frontFile != null) {
                    exportDocument.front = baseFolder + "/front.jpg"

                    val tempFrontFile = getTempDocumentCaptureFile(true)
                    if (tempFrontFile != null) {
                        copyTo(tempFrontFile, frontFile)
                    }
                }
            }

            if (DocumentHelper.getDefaultHasRear(document.documentKind)) {
                // Saves the rear picture
                val rearFile = getFile(documentFolder, "rear.jpg")
                if (rearFile != null) {
                    exportDocument.rear = baseFolder + "/rear.jpg"

                    val tempRearFile = getTempDocumentCaptureFile(false)
                    if (tempRearFile != null) {
                        copyTo(tempRearFile, rearFile)
                    }
                }
            }

            // Same metadata as the validated export, so the index treats both kinds of documents
            // alike.
            exportDocument.country = document.country
            exportDocument.kind = DocumentHelper.getExportKind(document.documentKind)
            exportDocument.type = DocumentHelper.getExportType(document.documentKind)

            return exportDocument
        }
    }
}
