package groups

import androidx.compose.runtime.Composer

/** The minified outline that closes the current replace group, opens the next and reads its slot. */
object GroupHelpers {
    fun restartGroup(key: Int, composer: Composer, node: Boolean): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
