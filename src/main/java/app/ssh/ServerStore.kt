package app.ssh

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import kotlin.reflect.KProperty1

/** Reactive store of saved items, persisted as a JSON array in [file]. */
class ServerStore<T>(
    private val file: File,
    private val keySelector: KProperty1<T, *>,
    private val toJsonFunction: (T) -> JSONObject,
    private val fromJsonFunction: (JSONObject) -> T,
) {
    /**
     * A missing or malformed file, or any entry that fails to parse, gives an empty list instead
     * of an error.
     */
    private val serversState = MutableStateFlow(
        runCatching {
            val array = JSONArray(file.readText())
            List(array.length()) { index ->
                fromJsonFunction.invoke(array.getJSONObject(index))
            }
        }.getOrElse { emptyList() }
    )
    val servers = serversState.asStateFlow()

    fun upsert(server: T) {
        val next = serversState.value.toMutableList()
        // Matches by key only; a match is replaced in place, keeping order, and a new key goes to
        // the end.
        val index = next.indexOfFirst { keySelector.get(it) == keySelector.get(server) }
        if (index >= 0) next[index] = server else next.add(server)
        save(next)
    }

    fun remove(server: T) =
        save(serversState.value.filterNot { keySelector.get(it) == keySelector.get(server) })

    /**
     * State changes before the disk write, so observers see the new list even if writing fails.
     */
    private fun save(list: List<T>) {
        serversState.value = list
        // Written beside the target, then renamed over it, so [file] never holds a half-written
        // array.
        val tmp = File("${file.path}.tmp")
        tmp.writeText(JSONArray(list.map { toJsonFunction.invoke(it) }).toString(2))
        tmp.renameTo(file)
    }
}
