/*
 * Keeps a list of items in memory as a StateFlow, loaded once from a JSON array file and rewritten
 * whole after each change. Items are matched by the value extractor returns; upsert and remove
 * each build a new list, and save publishes it before writing it to the file.
 */
package app.ssh

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** Reactive store of saved items, persisted as a JSON array in [file]. */
class ItemStore<T>(
    private val file: File,
    private val extractor: (T) -> Any?,
    private val converter: (T) -> JSONObject,
    private val parser: (JSONObject) -> T,
) {
    /**
     * Any read or parse failure, such as a missing file, leaves the store starting with an empty
     * list.
     */
    private val itemsState = MutableStateFlow(
        runCatching {
            val array = JSONArray(file.readText())
            List(array.length()) { index ->
                parser.invoke(array.getJSONObject(index))
            }
        }.getOrElse { emptyList() }
    )
    val items = itemsState.asStateFlow()

    fun upsert(item: T) {
        val next = itemsState.value.toMutableList()
        val index = next.indexOfFirst { extractor(it) == extractor(item) }
        if (index >= 0) next[index] = item else next.add(item)
        save(next)
    }

    fun remove(item: T) =
        save(itemsState.value.filterNot { extractor(it) == extractor(item) })

    private fun save(list: List<T>) {
        itemsState.value = list
        val tmp = File("${file.path}.tmp")
        tmp.writeText(JSONArray(list.map { converter.invoke(it) }).toString(2))
        tmp.renameTo(file)
    }
}
