package app.assistant

import app.ui.AppTab

/**
 * Word lists (az / en / ru) for voice commands that drive the app itself, and the
 * matching of a spoken target against named items.
 */
internal object CommandMatcher {

    // ---- supervisor-intent vocabulary (az / en / ru) --------------------------------
    val connectWords = listOf(
        "qoşul", "qosul", "bağlan", "baglan", "connect", "log in to", "login to",
        "подключ", "соедини", "зайди на",
    )
    val openWords = listOf(
        "aç", "ac", "göstər", "goster", "keç", "kec", "göster", "geç",
        "open", "show", "go to", "switch to",
        "открой", "открыть", "покажи", "перейди",
    )
    val runWords = listOf(
        "işlət", "islet", "işə sal", "ise sal", "çalıştır", "calistir",
        "run", "execute", "запусти", "выполни",
    )
    val stopWords = listOf(
        "dayan", "kifayət", "kifayet", "dur", "yeter", "iptal",
        "stop", "cancel", "enough", "стоп", "хватит", "отмена",
    )
    val newTerminalWords = listOf(
        "yeni terminal", "terminal aç", "terminal ac",
        "new terminal", "open terminal", "open a terminal",
        "новый терминал", "открой терминал",
    )

    // ---- words naming each app tab --------------------------------------------------
    val tabWords = mapOf(
        AppTab.TERMINAL to listOf("terminal", "терминал", "консол"),
        AppTab.SERVERS to listOf("server", "сервер", "sunucu"),
        AppTab.KEYS to listOf("açar", "acar", "key", "ключ", "anahtar"),
        AppTab.FILES to listOf("fayl", "file", "sftp", "ftp", "файл", "dosya"),
        AppTab.SITES to listOf("sayt", "site", "tunel", "tunnel", "domen", "domain", "сайт", "туннел"),
        AppTab.ADB to listOf("adb", "debug", "отладк"),
        AppTab.MCP to listOf("mcp"),
        AppTab.SETTINGS to listOf("ayar", "setting", "настрой", "parametr", "параметр"),
    )

    /**
     * Picks, out of [items], the one whose keys best match the spoken [s]. A key found
     * whole in [s] scores its length + 10; otherwise each of its parts scores 3 when a
     * spoken word starts with it (or it starts with a spoken word of 3+ letters).
     * Returns null when nothing scores.
     */
    fun <T> pickBestTarget(s: String, items: List<T>, keys: (T) -> Iterable<String>): T? {
        // Keys are lowercased but s is not, so s must already be lowercase to match. One-letter
        // words are dropped so they cannot prefix-match.
        val words = s.split(Regex("[\\s,.!?]+")).filter { it.length >= 2 } // long words only
        // Items scoring zero are never returned. On a tie, the earlier item in items wins.
        return items.map { item ->
            var score = 0
            // The scores of all of an item's keys are added together.
            for (key in keys(item)) {
                val k = key.lowercase()
                score += when {
                    k.isBlank() -> 0
                    // Example: key "prod" inside "connect to prod" scores 4 + 10 = 14.
                    s.contains(k) -> k.length + 10 // exact substring — the most reliable
                    else -> {
                        // spoken vs. real name: must match at a word start
                        val parts = k.split(Regex("[\\s._-]+")).filter { it.length >= 3 }
                        var sc = 0
                        for (p in parts) {
                            // Spoken "serv" hits part "server", since it has 4 letters. Spoken
                            // "se" does not, since it has fewer than 3.
                            val hit = words.any { w ->
                                w.startsWith(p) || (p.startsWith(w) && w.length >= 3)
                            }
                            if (hit) sc += 3
                        }
                        sc
                    }
                }
            }
            item to score
        }.filter { it.second > 0 }
            .maxByOrNull { it.second }?.first
    }
}
