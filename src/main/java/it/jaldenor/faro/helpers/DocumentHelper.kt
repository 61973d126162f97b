/*
 * Maps FaroDocumentKind values to short codes, translated names, tutorial texts and export
 * categories. All helpers sit in a companion object; most are marked @JvmStatic so Java can call
 * them directly on DocumentHelper. getDocumentKindCode and parseDocumentKind are inverses for the
 * five named kinds, while any other kind encodes as "other" and any unknown code decodes as OTHER.
 * Text lookups go through TranslationHelper, passing a key plus an array of suffixes built from
 * the document's side, kind code, country and template.
 */
package it.jaldenor.faro.helpers

import it.jaldenor.faro.enums.FaroDocumentKind
import it.jaldenor.faro.models.FaroDocument
import it.jaldenor.faro.models.export.FaroExportPackage.ExportDocKind
import it.jaldenor.faro.models.export.FaroExportPackage.ExportDocType

class DocumentHelper {
    companion object {
        @JvmStatic
        fun getDefaultHasFront(kind: FaroDocumentKind): Boolean {
            // Every kind reports a front side; the argument is not consulted.
            return true
        }

        @JvmStatic
        fun getDefaultHasRear(kind: FaroDocumentKind): Boolean {
            // Only certified translations default to having no rear side.
            return when (kind) {
                FaroDocumentKind.CERTIFIED_TRANSLATION -> false
                else -> true
            }
        }

        @JvmStatic
        fun getDocName(doc: FaroDocument?): String {
            // A null document or a null kind yields an empty string; past this check doc is
            // non-null.
            if(doc?.documentKind == null) return ""
            // Each key ends in the upper-case form of getDocumentKindCode's code, with the
            // template as suffix; for example a passport looks up "DOCUMENT_KIND_PP" with
            // [template]. OTHER yields "".
            return when (doc.documentKind!!) {
                FaroDocumentKind.IDENTITY_CARD -> TranslationHelper.getStringWithSuffixes("DOCUMENT_KIND_IC", arrayOf(doc.template))
                FaroDocumentKind.PASSPORT -> TranslationHelper.getStringWithSuffixes("DOCUMENT_KIND_PP", arrayOf(doc.template))
                FaroDocumentKind.DRIVING_LICENSE -> TranslationHelper.getStringWithSuffixes("DOCUMENT_KIND_DL", arrayOf(doc.template))
                FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE -> TranslationHelper.getStringWithSuffixes("DOCUMENT_KIND_IDL", arrayOf(doc.template))
                FaroDocumentKind.CERTIFIED_TRANSLATION -> TranslationHelper.getStringWithSuffixes("DOCUMENT_KIND_CT", arrayOf(doc.template))
                else -> ""
            }
        }

        @JvmStatic
        fun getDocTutorial(doc: FaroDocument, isFront: Boolean): ArrayList<String?>{
            // Three slots in a fixed order: top text, image and bottom text. Each lookup uses the
            // suffixes side, kind code, country and template, for example a passport front uses
            // ["FRONT", "pp", country, template]. documentKind must be non-null, or the `!!`
            // throws.
            val result = arrayListOf<String?>(null, null, null)
            val side = if(isFront) "FRONT" else "REAR"
            result[0] = TranslationHelper.getStringWithSuffixes("DOCUMENT_TUTORIAL_TOP", arrayOf(side, getDocumentKindCode(doc.documentKind!!), doc.country, doc.template))
            result[1] = TranslationHelper.getStringWithSuffixes("DOCUMENT_TUTORIAL_IMAGE", arrayOf(side, getDocumentKindCode(doc.documentKind!!), doc.country, doc.template))
            result[2] = TranslationHelper.getStringWithSuffixes("DOCUMENT_TUTORIAL_BOTTOM", arrayOf(side, getDocumentKindCode(doc.documentKind!!), doc.country, doc.template))
            return result
        }

        @JvmStatic
        fun getDocumentKindCode(kind: FaroDocumentKind): String {
            return when (kind) {
                FaroDocumentKind.IDENTITY_CARD -> "ic"
                FaroDocumentKind.PASSPORT -> "pp"
                FaroDocumentKind.DRIVING_LICENSE -> "dl"
                FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE -> "idl"
                FaroDocumentKind.CERTIFIED_TRANSLATION -> "ct"
                else -> "other"
            }
        }
        @JvmStatic
        fun getRearName(rear: Boolean): String {
            // true selects the GENERIC_REAR text and false selects GENERIC_FRONT.
            return if(rear) {
                TranslationHelper.getString("GENERIC_REAR")
            } else {
                TranslationHelper.getString("GENERIC_FRONT")
            }
        }
        @JvmStatic
        fun parseDocumentKind(kindCode: String): FaroDocumentKind {
            // Matching is exact and case-sensitive, so "PP" or an empty string becomes OTHER.
            return when (kindCode) {
                "ic" -> FaroDocumentKind.IDENTITY_CARD
                "pp" -> FaroDocumentKind.PASSPORT
                "dl" -> FaroDocumentKind.DRIVING_LICENSE
                "idl" -> FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE
                "ct" -> FaroDocumentKind.CERTIFIED_TRANSLATION
                else -> FaroDocumentKind.OTHER
            }
        }

        /**
         * Both key names can be read anywhere but reassigned only inside this companion object.
         */
        var KIND_JSON_KEY = "kind"
            private set
        var TYPE_JSON_KEY = "type"
            private set

        fun getExportKind(kind: FaroDocumentKind): ExportDocKind {
            return when(kind) {
                FaroDocumentKind.IDENTITY_CARD -> ExportDocKind.IDENTITY_DOCUMENT
                FaroDocumentKind.PASSPORT -> ExportDocKind.IDENTITY_DOCUMENT
                FaroDocumentKind.DRIVING_LICENSE -> ExportDocKind.LICENSE
                FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE -> ExportDocKind.INTERNATIONAL_DOCUMENT
                FaroDocumentKind.CERTIFIED_TRANSLATION -> ExportDocKind.INTERNATIONAL_DOCUMENT
                else -> ExportDocKind.OTHER
            }
        }

        /**
         * The result is nullable: driving licences map to null, while unlisted kinds get OTHER, so
         * callers must handle null separately from OTHER.
         */
        fun getExportType(kind: FaroDocumentKind): ExportDocType? {
            return when(kind) {
                FaroDocumentKind.IDENTITY_CARD -> ExportDocType.IDENTITY_CARD
                FaroDocumentKind.PASSPORT -> ExportDocType.PASSPORT
                FaroDocumentKind.DRIVING_LICENSE -> null
                FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE -> ExportDocType.INTERNATIONAL_DRIVING_LICENCE
                FaroDocumentKind.CERTIFIED_TRANSLATION -> ExportDocType.TRANSLATION
                else -> ExportDocType.OTHER
            }
        }
    }
}
