package it.dg.faro2.Material

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import it.dg.faro2.Model.FaroLayoutConfiguration

/**
 * A collection of color schemes for the FARO UI component.
 *
 * A [ColorScheme] can be built from a [FaroLayoutConfiguration], on top of the
 * light or dark base scheme depending on the system theme.
 *
 * The [Defaults] object holds:
 * - `lightColorScheme`: The default scheme for light mode.
 * - `darkColorScheme`: The default scheme for dark mode.
 */
object FaroColorScheme {

    /**
     * This reads the system dark-theme setting, so it must run inside composition. The configured
     * colors then override matching slots of the light or dark base scheme.
     */
    @Composable
    @ReadOnlyComposable
    fun fromConfiguration(configuration: FaroLayoutConfiguration): ColorScheme {
        return fromConfiguration(configuration, isSystemInDarkTheme())
    }

    /**
     * The theme flag is a plain parameter here, so this builder needs no composition.
     */
    private fun fromConfiguration(configuration: FaroLayoutConfiguration, darkTheme: Boolean): ColorScheme {
        val baseColorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()

        // Each string is parsed with toColorInt(), which throws IllegalArgumentException for an
        // unparseable value; for example "#333333" becomes opaque 0xFF333333. Background and
        // surface both take livenessBackground, and every other slot keeps the base scheme's
        // value.
        return baseColorScheme.copy(
            primary = Color(configuration.livenessPrimaryBackground.toColorInt()),
            onPrimary = Color(configuration.livenessPrimaryLabel.toColorInt()),
            background = Color(configuration.livenessBackground.toColorInt()),
            onBackground = Color(configuration.livenessLabel.toColorInt()),
            surface = Color(configuration.livenessBackground.toColorInt()),
            errorContainer = Color(configuration.livenessErrorBackground.toColorInt()),
            onErrorContainer = Color(configuration.livenessErrorLabel.toColorInt())
        )
    }

    /**
     * Default light and dark color schemes.
     */
    object Defaults {
        /**
         * The default [ColorScheme] for UI rendering in light mode.
         */
        val lightColorScheme: ColorScheme = lightColorScheme(
            primary = Color(0xFFFFD300),
            onPrimary = Color(0xFF333333),

            background = Color.White,
            onBackground = Color(0xFF333333),
            surface = Color.White,

            errorContainer = Color(0xFFECF9FA),
            onErrorContainer = Color(0xFF067984)
        )

        /**
         * The default [ColorScheme] for UI rendering in dark mode.
         */
        val darkColorScheme: ColorScheme = darkColorScheme(
            primary = Color(0xFFFFD300),
            onPrimary = Color(0xFF333333),

            background = Color.White,
            onBackground = Color(0xFF333333),
            surface = Color.White,

            errorContainer = Color(0xFFECF9FA),
            onErrorContainer = Color(0xFF067984)
        )
    }
}
