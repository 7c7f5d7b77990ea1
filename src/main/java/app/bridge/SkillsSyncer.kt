package app.bridge

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sh.codetor.App

// Syncs the Claude skills with the server's manifest; one sync runs at a
// time.
internal class SkillsSyncer(
    val app: App,
    val runtime: ProotRunner,
    // Source of the current app token.
    private val tokenProvider: () -> String?,
) {
    /**
     * Serializes runSkillsSync so two callers never download or install at the same time.
     */
    private val mutex = Mutex()

    /**
     * Once true, later runSkillsSync calls return without network access; skillsSyncJob sets it
     * only after a version match or a successful install.
     */
    @Volatile var synced = false

    // GET with the token header; any answer other than 200 throws.
    internal fun fetchBytes(
        url: String,
        token: String,
    ): ByteArray {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            // Timeouts are 15 s to connect and 60 s per read.
            connectTimeout = 15_000
            readTimeout = 60_000
            setRequestProperty("x-app-token", token)
        }
        try {
            if (conn.responseCode != 200) error("HTTP ${conn.responseCode}")
            return conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }

    suspend fun runSkillsSync() {
        mutex.withLock {
            if (synced) return
            // Returning inside withLock still releases the mutex.
            val token = tokenProvider() ?: return // no token, no sync
            withContext(Dispatchers.IO) { skillsSyncJob(this@SkillsSyncer, token) }
        }
    }
}
