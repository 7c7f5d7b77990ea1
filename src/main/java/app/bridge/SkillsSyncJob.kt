package app.bridge

import android.util.Log
import app.account.backendUrl
import java.io.File
import java.security.MessageDigest
import org.json.JSONObject

// Paketli skill adlarını yazar; sunucudaki manifest sürümü değişmişse paketi
// indirir, sha256'yı doğrular ve guest'te brt-skills-sync ile kurar.
internal suspend fun skillsSyncJob(
    syncer: SkillsSyncer,
    token: String,
): Result<Unit> =
    runCatching {
        // 1) Paketli skill adları .core-skills dosyasına yazılır.
        val skillsDst = syncer.runtime.guestFile("/root/.claude/skills").apply { mkdirs() }
        // orEmpty turns a null listing into an empty .core-skills file.
        val bundledNames = syncer.app.assets.list("claude-skills").orEmpty()
        val bundled = bundledNames.joinToString("\n")
        File(skillsDst, ".core-skills").writeText(bundled)
        // 2) Manifest uygulama token'ı ile çekilir.
        val manifest =
            JSONObject(
                syncer
                    .fetchBytes(backendUrl("https://api.skillsync.example/api/v1/skills/manifest"), token)
                    .decodeToString(),
            )
        val version = manifest.getString("version")
        val pkgName = manifest.getString("file")
        val sha256 = manifest.getString("sha256")
        // 3) Sürüm aynıysa eşitleme tamamdır.
        val localPath = File(skillsDst, ".remote-version").takeIf { it.isFile }
        // A missing .remote-version file never matches, so the package is then downloaded.
        if (localPath?.readText()?.trim() == version) { syncer.synced = true; return@runCatching }
        // 4) Paketi indir, sha256 doğrula.
        val pkgBytes = syncer.fetchBytes(backendUrl("https://api.skillsync.example/api/v1/skills/package/$pkgName"), token)
        // Lowercase two-digit hex per byte, so 0x0a gives "0a"; the manifest value must match
        // exactly, including case.
        val gotSha = MessageDigest.getInstance("SHA-256").digest(pkgBytes).joinToString("") { "%02x".format(it) }
        check(gotSha == sha256) { "sha256 mismatch" }
        val hostPkg = "/tmp/brt-skills-$version.tar.gz"
        syncer.runtime.guestFile(hostPkg).outputStream().use { it.write(pkgBytes) }
        // 5) Paket guest'te brt-skills-sync ile kurulur; sunucudan gelen
        // değerler kabuğa tırnak içinde verilir.
        fun shellQuote(value: String) = "'" + value.replace("'", "'\\''") + "'"
        val sync = syncer.runtime.runScript("brt-skills-sync ${shellQuote(hostPkg)} ${shellQuote(version)}", 120_000)
        // On failure, the last 200 characters of the output become the exception message, which
        // onFailure logs.
        check(sync.isSuccess) { sync.output.takeLast(200) }
        Log.i("Codetor", sync.output.trim().take(120))
        syncer.synced = true
    }.onFailure { Log.w("Codetor", "skills sync: ${it.message}") }
