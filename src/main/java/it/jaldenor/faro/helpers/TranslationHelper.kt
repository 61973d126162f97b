/*
 * Turns a text key into display text. Strings from the configuration win first, then an Android
 * string resource named from a fixed prefix plus the key, and last the key itself.
 * setConfiguration must run before any lookup, because every lookup reads the lateinit
 * configuration first. The suffix lookup, the placeholder substitution and the colored variant all
 * build on the single-key getString. Keys holds the lookup names, and Variables holds placeholder
 * names for substitution.
 */
package it.jaldenor.faro.helpers

import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import it.jaldenor.faro.FaroActivity
import it.jaldenor.faro.models.FaroConfiguration
import java.util.Locale

class TranslationHelper {
    /**
     * Placeholder names that the map overload of getString replaces when they appear as {NAME} in
     * a resolved string.
     */
    class Variables {
        companion object {
            const val DOCUMENT_KIND_NAME = "DOCUMENT_KIND_NAME"
        }
    }

    /**
     * Each value here matches its constant's name, so the same text works both as a key in the
     * configuration map and, after the prefix, as a resource name.
     */
    class Keys {
        companion object {
            const val GENERIC_OK = "GENERIC_OK"
            const val GENERIC_BACK = "GENERIC_BACK"
            const val GENERIC_CONTINUE = "GENERIC_CONTINUE"
            const val GENERIC_RETRY = "GENERIC_RETRY"
            const val GENERIC_ERROR = "GENERIC_ERROR"
            const val GENERIC_UPLOAD = "GENERIC_UPLOAD"
            const val GENERIC_WARNING = "GENERIC_WARNING"
            const val GENERIC_SETTINGS = "GENERIC_SETTINGS"

            const val GENERIC_REAR = "GENERIC_REAR"
            const val GENERIC_FRONT = "GENERIC_FRONT"
            const val GENERIC_SELFIE = "GENERIC_SELFIE"

            const val MISSING_CAMERA_AUTH = "MISSING_CAMERA_AUTH"

            const val UNABLE_TAKE_PHOTO = "UNABLE_TAKE_PHOTO"
            const val UNABLE_CAPTURE_VIDEO = "UNABLE_CAPTURE_VIDEO"

            const val CANCEL_POPUP_CONFIRM = "CANCEL_POPUP_CONFIRM"
            const val CANCEL_POPUP_CANCEL = "CANCEL_POPUP_CANCEL"
            const val CANCEL_POPUP_TITLE = "CANCEL_POPUP_TITLE"
            const val CANCEL_POPUP_MESSAGE = "CANCEL_POPUP_MESSAGE"

            const val UPLOAD_DATA_TITLE = "UPLOAD_DATA_TITLE"
            const val UPLOAD_DATA_BUTTON_RETRY = "UPLOAD_DATA_BUTTON_RETRY"
            const val UPLOAD_DATA_MESSAGE_ERROR = "UPLOAD_DATA_MESSAGE_ERROR"
            const val UPLOAD_DATA_MESSAGE_LOADING = "UPLOAD_DATA_MESSAGE_LOADING"
            const val UPLOAD_DATA_MESSAGE_SUCCESS = "UPLOAD_DATA_MESSAGE_SUCCESS"

            const val DOCUMENT_SELFIE_TITLE = "DOCUMENT_SELFIE_TITLE"
            const val DOCUMENT_SELFIE_LABEL_TITLE = "DOCUMENT_SELFIE_LABEL_TITLE"
            const val DOCUMENT_SELFIE_LABEL_HINT = "DOCUMENT_SELFIE_LABEL_HINT"
            const val DOCUMENT_SELFIE_TUTORIAL_TOP = "DOCUMENT_SELFIE_TUTORIAL_TOP"
            const val DOCUMENT_SELFIE_TUTORIAL_IMAGE = "DOCUMENT_SELFIE_TUTORIAL_IMAGE"
            const val DOCUMENT_SELFIE_TUTORIAL_BOTTOM = "DOCUMENT_SELFIE_TUTORIAL_BOTTOM"
            const val DOCUMENT_SELFIE_VALIDATION_MESSAGE_UNVALIDATED = "DOCUMENT_SELFIE_VALIDATION_MESSAGE_UNVALIDATED"
            const val DOCUMENT_SELFIE_VALIDATION_MESSAGE_VALIDATED = "DOCUMENT_SELFIE_VALIDATION_MESSAGE_VALIDATED"

            const val SELFIE_ACQUISITION_TITLE = "SELFIE_ACQUISITION_TITLE"
            const val SELFIE_ACQUISITION_LABEL_TITLE_01 = "SELFIE_ACQUISITION_LABEL_TITLE_01"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_01_TITLE = "SELFIE_ACQUISITION_LABEL_COMMAND_01_TITLE"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_01_SUBTITLE = "SELFIE_ACQUISITION_LABEL_COMMAND_01_SUBTITLE"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_01_DESCRIPTION = "SELFIE_ACQUISITION_LABEL_COMMAND_01_DESCRIPTION"
            const val SELFIE_ACQUISITION_LABEL_TITLE_02 = "SELFIE_ACQUISITION_LABEL_TITLE_02"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_02_TITLE = "SELFIE_ACQUISITION_LABEL_COMMAND_02_TITLE"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_02_SUBTITLE = "SELFIE_ACQUISITION_LABEL_COMMAND_02_SUBTITLE"
            const val SELFIE_ACQUISITION_LABEL_COMMAND_02_DESCRIPTION = "SELFIE_ACQUISITION_LABEL_COMMAND_02_DESCRIPTION"
            const val SELFIE_ACQUISITION_BUTTON_ACQUIRE = "SELFIE_ACQUISITION_BUTTON_ACQUIRE"
            const val SELFIE_VALIDATION_TITLE = "SELFIE_VALIDATION_TITLE"
            const val SELFIE_VALIDATION_MESSAGE_LOADING = "SELFIE_VALIDATION_MESSAGE_LOADING"
            const val SELFIE_VALIDATION_MESSAGE_ERROR = "SELFIE_VALIDATION_MESSAGE_ERROR"
            const val SELFIE_VALIDATION_MESSAGE_UNVALIDATED = "SELFIE_VALIDATION_MESSAGE_UNVALIDATED"
            const val SELFIE_VALIDATION_MESSAGE_VALIDATED = "SELFIE_VALIDATION_MESSAGE_VALIDATED"
            const val SELFIE_VALIDATION_BUTTON_RETRY = "SELFIE_VALIDATION_BUTTON_RETRY"
            const val SELFIE_VALIDATION_BUTTON_CONTINUE = "SELFIE_VALIDATION_BUTTON_CONTINUE"

            const val DOCUMENT_ACQUISITION_TITLE = "DOCUMENT_ACQUISITION_TITLE"
            const val DOCUMENT_ACQUISITION_LABEL_HINT = "DOCUMENT_ACQUISITION_LABEL_HINT"
            const val DOCUMENT_ACQUISITION_LABEL_TITLE = "DOCUMENT_ACQUISITION_LABEL_TITLE"
            const val DOCUMENT_ACQUISITION_BUTTON_ACQUIRE = "DOCUMENT_ACQUISITION_BUTTON_ACQUIRE"
            const val DOCUMENT_ACQUISITION_FRONT_LABEL_TITLE = "DOCUMENT_ACQUISITION_FRONT_LABEL_TITLE"
            const val DOCUMENT_ACQUISITION_FRONT_LABEL_SUBTITLE = "DOCUMENT_ACQUISITION_FRONT_LABEL_SUBTITLE"
            const val DOCUMENT_ACQUISITION_REAR_LABEL_TITLE = "DOCUMENT_ACQUISITION_REAR_LABEL_TITLE"
            const val DOCUMENT_ACQUISITION_REAR_LABEL_SUBTITLE = "DOCUMENT_ACQUISITION_REAR_LABEL_SUBTITLE"
            const val DOCUMENT_ACQUISITION_MESSAGE_FLIP = "DOCUMENT_ACQUISITION_MESSAGE_FLIP"

            const val CONFIRM_PHOTO_RETRY = "CONFIRM_PHOTO_RETRY"
            const val CONFIRM_PHOTO_CONFIRM = "CONFIRM_PHOTO_CONFIRM"

            const val DOCUMENT_VALIDATION_TITLE = "DOCUMENT_VALIDATION_TITLE"
            const val DOCUMENT_VALIDATION_MESSAGE_LOADING = "DOCUMENT_VALIDATION_MESSAGE_LOADING"
            const val DOCUMENT_VALIDATION_MESSAGE_ERROR = "DOCUMENT_VALIDATION_MESSAGE_ERROR"
            const val DOCUMENT_VALIDATION_MESSAGE_RECOGNIZED = "DOCUMENT_VALIDATION_MESSAGE_RECOGNIZED"
            const val DOCUMENT_VALIDATION_MESSAGE_UNRECOGNIZED = "DOCUMENT_VALIDATION_MESSAGE_UNRECOGNIZED"
            const val DOCUMENT_VALIDATION_MESSAGE_UNSUPPORTED = "DOCUMENT_VALIDATION_MESSAGE_UNSUPPORTED"
            const val DOCUMENT_VALIDATION_BUTTON_RETRY = "DOCUMENT_VALIDATION_BUTTON_RETRY"
            const val DOCUMENT_VALIDATION_BUTTON_CONTINUE = "DOCUMENT_VALIDATION_BUTTON_CONTINUE"

            const val DOCUMENT_SELFIE_VALIDATION_BUTTON_CONTINUE = "DOCUMENT_SELFIE_VALIDATION_BUTTON_CONTINUE"
            const val DOCUMENT_SELFIE_VALIDATION_BUTTON_RETRY = "DOCUMENT_SELFIE_VALIDATION_BUTTON_RETRY"

            const val DOCUMENT_TUTORIAL_TOP = "DOCUMENT_TUTORIAL_TOP"
            const val DOCUMENT_TUTORIAL_IMAGE = "DOCUMENT_TUTORIAL_IMAGE"
            const val DOCUMENT_TUTORIAL_BOTTOM = "DOCUMENT_TUTORIAL_BOTTOM"

            /**
             * This value differs from the constant's name, so this key resolves to the same entry
             * as DOCUMENT_ACQUISITION_BUTTON_ACQUIRE.
             */
            const val DOCUMENT_SELFIE_BUTTON_ACQUIRE = "DOCUMENT_ACQUISITION_BUTTON_ACQUIRE"

            const val DOCUMENT_KIND_IDL = "DOCUMENT_KIND_IDL"
            const val DOCUMENT_KIND_IC = "DOCUMENT_KIND_IC"
            const val DOCUMENT_KIND_PP = "DOCUMENT_KIND_PP"
            const val DOCUMENT_KIND_DL = "DOCUMENT_KIND_DL"
            const val DOCUMENT_KIND_CT = "DOCUMENT_KIND_CT"
        }
    }

    companion object {
        /**
         * Shared by all lookups and set only through setConfiguration. Reading it before that call
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var configuration: FaroConfiguration

        @JvmStatic
        fun getString(key: String): String {
            val strings = configuration.strings
            // A configured value is returned here even when it is blank. The suffix lookup below
            // skips blank values instead.
            if (strings != null && strings.containsKey(key)) {
                return strings[key]!!
            }

            try {
                // getIdentifier returns 0 when no resource has that name, and getString(0) then
                // throws Resources.NotFoundException, which the catch below handles.
                val resources: Resources = FaroActivity.getCurrentContext().resources
                return resources.getString(
                    resources.getIdentifier(
                        "ubisivefaro_" + key,
                        "string",
                        FaroActivity.getCurrentContext().packageName
                    )
                )
            } catch (e: Exception) {
                // Any failure, whether a missing resource or an unavailable context, yields the
                // raw key, so callers always get some non-null text.
                return key
            }
        }

        // Looks up configured strings for the key with all suffixes appended, then with the
        // last suffix dropped one at a time; falls back to getString(key).
        @JvmStatic
        fun getStringWithSuffixes(key: String, suffixes: Array<String>): String {
            // Each outer pass uses one suffix fewer. With key K and suffixes ["a", "b"] it tries
            // K_A_B, then K_A, and then falls back to getString("K"). With an empty array the loop
            // never runs and the fallback is reached at once.
            for (suffixIndex in suffixes.indices) {
                var composed = key

                // The upper bound shrinks as suffixIndex grows, so always the leading suffixes are
                // kept and the trailing ones are dropped.
                for (i in 0..<(suffixes.size - suffixIndex)) {
                    // Uppercasing uses the root locale, so the composed key is the same on
                    // every device for the same suffix.
                    composed = composed + "_" + suffixes[i].uppercase(Locale.ROOT)
                }

                // Suffixed keys are checked only against the configuration; resources are
                // consulted only for the bare key in the fallback.
                var value = getStringForceConfig(composed)

                // A missing or blank value moves on to the next, shorter composed key.
                if (value != null && !value.isBlank()) {
                    return value
                }
            }

            // Reaches resources and the raw-key fallback, so a result is returned even when no
            // suffixed key is configured.
            return getString(key)
        }

        @JvmStatic
        fun getString(key: String, variablesMap: HashMap<String, String>): String {
            // Resolved through the single-key lookup, so placeholders are also replaced when the
            // result is just the raw key.
            var string = getString(key)

            // Every occurrence of {name} is replaced. "Scan your {DOCUMENT_KIND_NAME}" with
            // DOCUMENT_KIND_NAME mapped to "passport" gives "Scan your passport". Replacements run
            // one after another in HashMap order, so a value that itself contains a placeholder
            // may or may not be replaced in turn.
            for ((key, value) in variablesMap) {
                string = string.replace("{${key}}", value)
            }

            return string
        }

        @JvmStatic
        fun getColoredString(key: String, hex: String): Spannable {
            val spannable: Spannable = SpannableString(getString(key))

            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // missing leading "#", and this method does not catch it. The span covers the whole
            // text; for an empty string it spans 0 to 0.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(hex)),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannable
        }

        @JvmStatic
        fun setConfiguration(configuration: FaroConfiguration) {
            // Replaces the source for every later lookup made through any of these methods.
            this.configuration = configuration
        }

        @JvmStatic
        private fun getStringForceConfig(key: String): String? {
            val strings = configuration.strings
            if (strings != null && strings.containsKey(key)) {
                return strings[key]!!
            }
            return null
        }
    }
}
