package app.bridge

import android.util.Log
import app.account.backendUrl
import java.io.File
import java.security.MessageDigest
import org.json.JSONObject

// Writes the bundled skill names; when the server's manifest version has changed,
// downloads the package, checks its sha256 and installs it in the guest with brt-skills-sync.
internal suspend fun skillsSyncJob(
    syncer: SkillsSyncer,
    token: String,
): Result<Unit> =
    runCatching {
        // 1) The bundled skill names are written to .core-skills.
        val skillsDst = syncer.runtime.guestFile("/root/.claude/skills").apply { mkdirs() }
        // orEmpty turns a null listing into an empty .core-skills file.
        val bundledNames = syncer.app.assets.list("claude-skills").orEmpty()
        val bundled = bundledNames.joinToString("\n")
        File(skillsDst, ".core-skills").writeText(bundled)
        // 2) The manifest is fetched with the app token.
        val manifest =
            JSONObject(
                syncer
                    .fetchBytes(backendUrl("https://api.skillsync.example/api/v1/skills/manifest"), token)
                    .decodeToString(),
            )
        val version = manifest.getString("version")
        val pkgName = manifest.getString("file")
        val sha256 = manifest.getString("sha256")
        // 3) The same version means the sync is done.
        val localPath = File(skillsDst, ".remote-version").takeIf { it.isFile }
        // A missing .remote-version file never matches, so the package is then downloaded.
        if (localPath?.readText()?.trim() == version) { syncer.synced = true; return@runCatching }
        // 4) Download the package, check its sha256.
        val pkgBytes = syncer.fetchBytes(backendUrl("https://api.skillsync.example/api/v1/skills/package/$pkgName"), token)
        // Lowercase two-digit hex per byte, so 0x0a gives "0a"; the manifest value must match
        // exactly, including case.
        val gotSha = MessageDigest.getInstance("SHA-256").digest(pkgBytes).joinToString("") { "%02x".format(it) }
        check(gotSha == sha256) { "sha256 mismatch" }
        val hostPkg = "/tmp/brt-skills-$version.tar.gz"
        syncer.runtime.guestFile(hostPkg).outputStream().use { it.write(pkgBytes) }
        // 5) The package is installed in the guest with brt-skills-sync; values from
        // the server reach the shell quoted.
        fun shellQuote(value: String) = "'" + value.replace("'", "'\\''") + "'"
        val sync = syncer.runtime.runScript("brt-skills-sync ${shellQuote(hostPkg)} ${shellQuote(version)}", 120_000)
        // On failure, the last 200 characters of the output become the exception message, which
        // onFailure logs.
        check(sync.isSuccess) { sync.output.takeLast(200) }
        Log.i("Codetor", sync.output.trim().take(120))
        syncer.synced = true
    }.onFailure { Log.w("Codetor", "skills sync: ${it.message}") }
