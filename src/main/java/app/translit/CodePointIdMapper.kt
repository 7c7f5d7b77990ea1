package app.translit

import java.util.function.IntConsumer

/** Appends the phoneme id of each known codepoint, followed by a 0 pad id, to [idList]. */
class CodePointIdMapper(
    val voiceModel: VoiceModel,
    val idList: ArrayList<Long>,
) : IntConsumer {
    /**
     * Unknown codepoints add nothing; with idMap a→5, b→7, "ab" yields [5, 0, 7, 0].
     */
    override fun accept(codePoint: Int) {
        val idMap = voiceModel.idMap
        val charStr = String(Character.toChars(codePoint))
        val ids = idMap[charStr]
        if (ids != null) {
            val id = ids.toLong()
            idList.add(id)
            idList.add(0L)
        }
    }
}
