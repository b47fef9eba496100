/*
 * Implements the four spacing values by delegating to an optional nested spacingConfiguration,
 * falling back to Int.MIN_VALUE for each when it is null; Serializable lets implementations pass
 * through Java serialization.
 */
package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

interface SpacingConfigurationHolder : SpacingConfiguration, Serializable {
    val spacingConfiguration: SpacingConfiguration?

    override val bottomSpacing: Int
        get() = spacingConfiguration?.bottomSpacing ?: Int.MIN_VALUE

    override val leftSpacing: Int
        get() = spacingConfiguration?.leftSpacing ?: Int.MIN_VALUE

    override val rightSpacing: Int
        get() = spacingConfiguration?.rightSpacing ?: Int.MIN_VALUE

    override val topSpacing: Int
        get() = spacingConfiguration?.topSpacing ?: Int.MIN_VALUE
}
