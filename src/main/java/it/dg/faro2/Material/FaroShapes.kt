package it.dg.faro2.Material

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp
import it.dg.faro2.Model.FaroLayoutConfiguration

/**
 * Utility object to create a basic set of [Shapes] for the FARO UI theme.
 *
 * Currently, it defines a standard [Shapes] instance with rounded corners of 4.dp radius
 * applied to all shape levels (`extraSmall`, `small`, `medium`, `large` and `extraLarge`).
 */
object FaroShapes {
    /**
     * Every shape level gets the same radius, so small and large components round their corners
     * identically.
     */
    fun fromConfiguration(configuration: FaroLayoutConfiguration): Shapes {
        // Changing this one value updates all five levels at once.
        val cornerRadius = 4.dp
        val faroShapes = Shapes(
            extraSmall = RoundedCornerShape(cornerRadius),
            small = RoundedCornerShape(cornerRadius),
            medium = RoundedCornerShape(cornerRadius),
            large = RoundedCornerShape(cornerRadius),
            extraLarge = RoundedCornerShape(cornerRadius)
        )
        return faroShapes
    }
}
