/*
 * Builds the download URLs for the digital article archive, the assets zip and the sections JSON
 * from the mutable `Constants.ENV` setting, and holds a double-click exit interval.
 */
package com.android.sdk.agiprima

import com.android.sdk.agiprima.enums.EnvEnum

const val assetsUrlStaging =
    "https://staging-cdn.example/static/export-home/"
const val assetsUrlProd =
    "https://cdn.example/static/export-home/"

const val digitalHomeFileStaging =
    "https://staging-cdn.example/static/export-leaf/agi-digital-article.zip"
const val digitalHomeFileProd =
    "https://cdn.example/static/export-leaf-sdk/agi-digital-article.zip"

const val sectionsFileName = "sections.json"
const val assetsFileName = "assets.zip"

object Constants {

    object URL {
        val DIGITAL_ARTICLE: String
            get() = if (ENV == EnvEnum.STAGING)
                digitalHomeFileStaging
            else
                digitalHomeFileProd
        /**
         * These getters are recomputed on every read, so changing `ENV` at runtime switches all
         * URLs. `ASSETS` and `SECTIONS` append their file names to whichever base is current.
         */
        val ASSETS_BASE: String
            get() = if (ENV == EnvEnum.STAGING)
                assetsUrlStaging
            else
                assetsUrlProd
        val ASSETS: String
            get() = ASSETS_BASE + assetsFileName
        val SECTIONS: String
            get() = ASSETS_BASE + sectionsFileName
    }

    object General {
        const val DOUBLE_CLICK_TO_EXIT_INTERVAL = 3000L
    }

    /**
     * Defaults to `PROD`. Any value other than `STAGING` yields the production URLs.
     */
    var ENV: EnvEnum = EnvEnum.PROD
}
