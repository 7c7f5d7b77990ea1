/*
 * Checks that ItemStore keeps servers and snippets in JSON files keyed by id. Writes go through
 * upsert and remove, and a second store opened on the same file reads the list back. A file that
 * is not JSON, or that holds any incomplete entry, loads as an empty list.
 */
package app.ssh

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ItemStoreTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun servers(name: String) =
        ItemStore(tmp.root.resolve(name), extractor = ServerIdProperty, converter = ServerToJsonFunction, parser = Server.Companion::fromJson)

    @Test
    fun serversAndSnippetsPersistThroughTheirJsonFiles() {
        val store = servers("servers.json")
        val box = Server("1", "Box", "example.org", 2222, "me", "id_ed25519", "-A")
        store.upsert(box)
        store.upsert(Server("2", "Pi", "pi.local", 22, "root", "", ""))
        // This has the same id as box, so upsert replaces it rather than adding a third entry.
        store.upsert(box.copy(name = "Box 2"))
        // Removal matches on id alone, so the other fields are left blank.
        store.remove(Server("2", "", "", 0, "", "", ""))
        assertEquals(listOf(box.copy(name = "Box 2")), servers("servers.json").items.value)

        val snippets = ItemStore(tmp.root.resolve("snippets.json"), extractor = SnippetIdProperty, converter = SnippetToJsonFunction, parser = Snippet.Companion::fromJson)
        val ls = Snippet("list", "ls -la")
        snippets.upsert(ls)
        val again = ItemStore(tmp.root.resolve("snippets.json"), extractor = SnippetIdProperty, converter = SnippetToJsonFunction, parser = Snippet.Companion::fromJson)
        assertEquals(listOf(ls), again.items.value)
    }

    @Test
    fun malformedFileOrEntryGivesAnEmptyList() {
        tmp.root.resolve("bad.json").writeText("{not json")
        assertEquals(emptyList<Server>(), servers("bad.json").items.value)
        tmp.root.resolve("partial.json").writeText("""[{"id":"1","name":"a","host":"h"},{"id":"2"}]""")
        // The second entry lacks required fields, and the whole list is dropped rather than
        // keeping the first entry.
        assertEquals(emptyList<Server>(), servers("partial.json").items.value)
    }
}
