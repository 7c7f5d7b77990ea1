@file:JvmName("LoweredUi")

package androidx.compose.ui

import androidx.compose.runtime.Composer

/** materializeModifier by the name lowered code imports. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
