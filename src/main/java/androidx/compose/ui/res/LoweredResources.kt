@file:JvmName("LoweredResources")

package androidx.compose.ui.res

import androidx.compose.runtime.Composer

/** stringResource in the lowered call shape (explicit composer). */
fun stringResource(id: Int, composer: Composer): String = resources.StringResources.stringResource(id, composer)
