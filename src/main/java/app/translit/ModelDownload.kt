package app.translit

import android.util.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Downloads each file of [files] missing from [dir], trying [baseUrls] in order, and stores it under
 * the name after its first '/'. A file with an entry in [sha256] is kept only when its digest matches.
 * True when every file is present afterwards.
 */
fun TtsEngine.downloadModelFiles(label: String, dir: File, baseUrls: List<String>, files: List<String>, sha256: Map<String, String>): Boolean {
    dir.mkdirs()
    for (name in files) {
        val dst = File(dir, name.substringAfter('/', name))
        if (dst.isFile) continue
        for (base in baseUrls) {
            val ok = runCatching {
                val tmp = File(dir, dst.name + ".part")
                val conn = URL(base + name).openConnection() as HttpURLConnection
                conn.connectTimeout = 15000
                conn.readTimeout = 60000
                try {
                    check(conn.responseCode == 200) { "HTTP ${conn.responseCode}" }
                    conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                } finally { conn.disconnect() }
                val want = sha256[name]
                val got = MessageDigest.getInstance("SHA-256").digest(tmp.readBytes()).joinToString("") { "%02x".format(it) }
                if (want != null && got != want) { tmp.delete(); error("sha256 mismatch") }
                check(tmp.renameTo(dst)) { "rename failed" }
            }.onFailure { Log.w("Codetor", "$label $name from $base: ${it.message}") }.isSuccess
            if (ok) break
        }
    }
    return files.all { File(dir, it.substringAfter('/', it)).isFile }
}
