/*
 * Builds the Material 3 typography the FARO screens use. Each of the fifteen text styles of a
 * default Typography keeps its size, line height, weight and spacing, and only its font family
 * changes to Open Sans.
 */
package it.dg.faro2.Material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import it.dg.faro2.Model.FaroLayoutConfiguration
import it.dg.faro2.R

/**
 * Utility object to create the [Typography] for the FARO UI theme: every text style of the base
 * [Typography] in the SDK's Open Sans family.
 */
object FaroTypography {
    /**
     * Compose chooses among these three files by the weight each text style asks for.
     */
    private val openSans = FontFamily(
        Font(R.font.opensans_regular, FontWeight.Normal),
        Font(R.font.opensans_semibold, FontWeight.SemiBold),
        Font(R.font.opensans_bold, FontWeight.Bold)
    )

    fun fromConfiguration(configuration: FaroLayoutConfiguration): Typography {
        // The default Material 3 styles serve as the template, so every metric except the font
        // family stays as Material defines it.
        val base = Typography()
        // copy returns a new style, so the base styles are left untouched while every slot below
        // is rebuilt.
        val faro = { style: TextStyle -> style.copy(fontFamily = openSans) }
        return Typography(
            displayLarge = faro(base.displayLarge),
            displayMedium = faro(base.displayMedium),
            displaySmall = faro(base.displaySmall),
            headlineLarge = faro(base.headlineLarge),
            headlineMedium = faro(base.headlineMedium),
            headlineSmall = faro(base.headlineSmall),
            titleLarge = faro(base.titleLarge),
            titleMedium = faro(base.titleMedium),
            titleSmall = faro(base.titleSmall),
            bodyLarge = faro(base.bodyLarge),
            bodyMedium = faro(base.bodyMedium),
            bodySmall = faro(base.bodySmall),
            labelLarge = faro(base.labelLarge),
            labelMedium = faro(base.labelMedium),
            labelSmall = faro(base.labelSmall)
        )
    }
}
