/*
 * Holds static setup tables that compile into the Java facade class SetupConfigKt, where every
 * top-level val except the @JvmField one is read through a getter. The tables cover link targets
 * with permission modes, installable tools with sizes, MCP registration commands, and background
 * service shell scripts. They also hold language and keyword sets, credits, and download file
 * lists, some of which are paired with hex digests. A few small functions map language codes and
 * build page addresses.
 */
@file:JvmName("SetupConfigKt")

package app.setup2

import app.bridge.Definition
import sh.codetor.R

/**
 * Each triple is a link name, an absolute destination directory and an octal Unix mode: 755 gives
 * everyone read and execute and the owner write, while 644 drops execute.
 */
val linkTargets: List<Triple<String, String, String>> = listOf(
    Triple("bin", "/usr/local/bin", "755"),
    Triple("profile", "/etc/profile.d", "644"),
    Triple("mcp", "/opt/brterminal/mcp", "755"),
    Triple("helper", "/opt/brterminal/helper", "755"),
    Triple("claude", "/opt/brterminal/claude", "644"),
    Triple("claude-skills", "/root/.claude/skills", "644"),
)
/**
 * Both names also appear in linkTargets, and claude is the only ToolSpec id below with pinned set.
 */
val pinnedToolNames: List<String> = listOf("claude", "mcp")
@JvmField
val wlanInterfaces: List<String> = listOf("wlan", "swlan", "ap", "rndis", "eth")
/** A guest tool that lt-setup installs; [paths] are the files whose presence means it is installed. */
data class ToolSpec(
    val id: String,
    val name: String,
    val descriptionRes: Int,
    val paths: List<String>,
    val sizeMb: Int,
    val pinned: Boolean = false,
) {
    // Multiplying by 1024L promotes the value to Long before it can overflow Int, so 1200 MB gives
    // 1,258,291,200 bytes; the value is recomputed on each read.
    val size: Long get() = sizeMb * 1024L * 1024L
}

/** An MCP server that Claude can register: its description, name, label and `claude mcp add` command. */
data class McpServer(val descriptionRes: Int, val name: String, val label: String, val command: String)

/**
 * Sizes are in megabytes; dev and re each list two marker paths, while the other tools list one.
 */
val tools: List<ToolSpec> = listOf(
    ToolSpec("claude", "Claude Code", R.string.tool_claude, listOf("/root/.local/bin/claude"), 220, pinned = true),
    ToolSpec("android", "Android SDK", R.string.tool_android, listOf("/etc/profile.d/android-sdk.sh"), 1200),
    ToolSpec("node", "Node.js", R.string.tool_node, listOf("/usr/bin/node"), 70),
    ToolSpec("php", "PHP", R.string.tool_php, listOf("/usr/bin/php"), 45),
    ToolSpec("mysql", "MySQL (MariaDB)", R.string.tool_mysql, listOf("/usr/bin/mariadb"), 180),
    ToolSpec("dev", "Dev", R.string.tool_dev, listOf("/usr/bin/gcc", "/usr/bin/python3"), 300),
    ToolSpec("re", "Reverse engineering", R.string.tool_re, listOf("/usr/local/bin/jadx", "/usr/local/bin/apktool"), 350),
    ToolSpec("github", "GitHub", R.string.tool_github, listOf("/usr/bin/gh"), 45),
    ToolSpec("cloudflare", "Cloudflare", R.string.tool_cloudflare, listOf("/usr/local/bin/cloudflared"), 40),
    ToolSpec("ssh", "SSH", R.string.tool_ssh, listOf("/usr/bin/ssh"), 5),
    ToolSpec("adb", "ADB", R.string.tool_adb, listOf("/usr/bin/adb"), 12),
)
/**
 * Uses the same ids in the same order as tools, minus re, ssh and adb.
 */
val quickToolNames: List<String> = listOf("claude", "android", "node", "php", "mysql", "dev", "github", "cloudflare")
/**
 * The GitHub command first runs lt-setup when gh is missing. Its token substitution sits inside
 * single quotes, with \$ escaped from Kotlin templating, so sh -c runs gh auth token every time
 * the server starts rather than once at registration.
 */
val mcpServers: List<McpServer> = listOf(
    McpServer(
        R.string.mcp_github, "github", "GitHub",
        "command -v gh >/dev/null || lt-setup github; " +
            "claude mcp add -s user github -- sh -c " +
            "'GITHUB_PERSONAL_ACCESS_TOKEN=\$(gh auth token) exec npx -y @modelcontextprotocol/server-github'",
    ),
    McpServer(
        R.string.mcp_filesystem, "filesystem", "Filesystem",
        "claude mcp add -s user filesystem -- npx -y @modelcontextprotocol/server-filesystem /root /sdcard",
    ),
    McpServer(
        R.string.mcp_memory, "memory", "Memory",
        "claude mcp add -s user -e MEMORY_FILE_PATH=/root/.claude/memory.jsonl memory -- " +
            "npx -y @modelcontextprotocol/server-memory",
    ),
    McpServer(
        R.string.mcp_thinking, "sequential-thinking", "Sequential thinking",
        "claude mcp add -s user sequential-thinking -- npx -y @modelcontextprotocol/server-sequential-thinking",
    ),
    McpServer(
        R.string.mcp_context7, "context7", "Context7",
        "claude mcp add -s user --transport http context7 https://mcp.context7.com/mcp",
    ),
)
/**
 * Each install step is guarded by apk info -e, command -v or a file or directory test, so
 * rerunning a script skips finished work. Each command uses exec so the daemon replaces the shell.
 * The tunnel install exits 1 without its config file, and the apps script passes backslash-n to
 * printf, which prints a newline.
 */
val services: List<Definition> = listOf(
    Definition(
        "mysql", "MySQL (MariaDB)",
        install = "apk info -e mariadb >/dev/null || { apk update -q && " +
            "apk add -q mariadb mariadb-client; }; " +
            "mkdir -p /run/mysqld; " +
            "[ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=root --datadir=/var/lib/mysql >/dev/null",
        command = "mkdir -p /run/mysqld; " +
            "exec mariadbd --user=root --datadir=/var/lib/mysql --bind-address=127.0.0.1 --port=3306 --skip-networking=0",
        detail = "127.0.0.1:3306, istifadəçi root (parolsuz) · mariadb -uroot",
    ),
    Definition(
        "tunnel", "Cloudflare Tunnel",
        install = "command -v cloudflared >/dev/null || lt-setup cloudflare; " +
            "[ -f /root/.cloudflared/config.yml ] || { echo 'no /root/.cloudflared/config.yml'; exit 1; }",
        command = "exec cloudflared tunnel --no-autoupdate --config /root/.cloudflared/config.yml run",
        detail = "/root/.cloudflared/config.yml",
    ),
    Definition(
        "apps", "Web apps (pm2)",
        install = "command -v npm >/dev/null || { apk update -q && apk add -q nodejs npm; }; " +
            "command -v pm2-runtime >/dev/null || npm i -g -s pm2; " +
            "mkdir -p /var/www/projects; " +
            "[ -f /var/www/projects/ecosystem.config.cjs ] || printf " +
            "'module.exports = { apps: [] };\\n' > /var/www/projects/ecosystem.config.cjs",
        command = "cd /var/www/projects && exec pm2-runtime start /var/www/projects/ecosystem.config.cjs",
        detail = "/var/www/projects/ecosystem.config.cjs",
    ),
)
/**
 * Unlike AppLocale.LANGUAGES, this set lacks az, which azOnly holds on its own.
 */
val supportedLanguages: Set<String> = setOf("en", "ru", "tr")
/**
 * String set membership is exact and case-sensitive, so each spelling, with and without
 * diacritics, is listed separately.
 */
val enterWords: Set<String> = setOf(
    "enter", "göndər", "gondər", "gonder", "gönder", "ентер", "энтер", "отправить", "отправь",
)
val androidOnly: Set<String> = setOf("android")
val azOnly: Set<String> = setOf("az")
val restrictedPaths: List<String> = listOf("/dev", "/proc", "/sys")
/**
 * IPv4 addresses of two public DNS resolvers.
 */
val dnsServers: List<String> = listOf("8.8.8.8", "1.1.1.1")

// Keystrokes that quit each group of interactive programs.
val exitKeys: Map<List<String>, String> = mapOf(
    listOf("nano", "pico") to "\u0018",
    listOf("htop", "btop", "top", "less", "more", "man", "watch", "iftop", "nload") to "q",
    listOf("vim", "vi", "nvim", "view") to "\u001b:q!\r",
    listOf("mc") to "\u001b[21~",
    listOf("python", "node", "mariadb", "mysql", "sqlite3", "irb", "php") to "\u0004",
    listOf("ssh") to "\r~.",
    listOf("claude") to "\u0003\u0003",
    listOf("tmux") to "\u0002d",
)
val licenses: List<Pair<String, String>> = listOf(
    "Termux terminal-view / terminal-emulator" to "Apache-2.0",
    "proot" to "GPL-2.0",
    "Alpine Linux" to "MIT / various",
    "JetBrains Mono" to "OFL-1.1",
    "ONNX Runtime" to "MIT",
    "Piper (Ayla voice)" to "MIT",
    "Supertonic 3" to "OpenRAIL-M",
    "sshj" to "Apache-2.0",
    "Bouncy Castle" to "MIT",
    "Apache Commons Compress / Net" to "Apache-2.0",
    "AndroidX, Jetpack Compose, Material 3" to "Apache-2.0",
    "Kotlin Coroutines" to "Apache-2.0",
)
/**
 * Both bases end in a slash and share the same revision segment, so an entry from modelFiles such
 * as onnx/tts.json is appended directly.
 */
val modelBaseUrls: List<String> = listOf(
    "https://api.vendor.example/dl/supertonic3/724fb5abbf5502583fb520898d45929e62f02c0b/",
    "https://huggingface.co/Supertone/supertonic-3/resolve/724fb5abbf5502583fb520898d45929e62f02c0b/",
)
/**
 * These are relative paths only; unlike ttsFiles and editorFiles, they carry no digest.
 */
val modelFiles: List<String> = listOf(
    "onnx/tts.json",
    "onnx/unicode_indexer.json",
    "onnx/duration_predictor.onnx",
    "onnx/text_encoder.onnx",
    "onnx/vocoder.onnx",
    "onnx/vector_estimator.onnx",
    "voice_styles/F1.json",
)
val ttsBaseUrl: List<String> = listOf("https://api.vendor.example/dl/tts/ayla/v1/")
/**
 * Maps each file name to a 64-character hex string, which is 32 bytes once decoded.
 */
val ttsFiles: Map<String, String> = mapOf(
    "model.onnx" to "4dc743e1b1855a5d77d27666f5182539b97d0c607137b39104e0cefe213012ef",
    "model.onnx.json" to "1a3bb67dec84b4fc69625dd0c5c2ef9100c87d7d95c5aae3d318fe993d91b6e2",
)
val editorBaseUrl: List<String> = listOf("https://api.vendor.example/dl/editor/v2/")
/**
 * Uses the same layout as ttsFiles: a bare file name mapped to a 64-character hex string.
 */
val editorFiles: Map<String, String> = mapOf(
    "index.html" to "e74f9bcedd7107c7d97db587fb5b4be992daa933523d67de180f707d6064d274",
    "editor.js" to "083f0a9c72bac6292e9c9c38e0766852d910b1eab120044c6fe0c602112cb034",
)
/**
 * Maps a full locale tag to a display label; localeTagFor takes the first tag starting with the
 * code plus a hyphen, so tr gives tr-TR and an unlisted code gives en-US.
 */
val languages: List<Pair<String, String>> = listOf(
    "az-AZ" to "AZ",
    "en-US" to "EN",
    "ru-RU" to "RU",
    "tr-TR" to "TR",
)

/** English name of a language code; anything unknown counts as English. */
fun languageName(code: String): String = when (code) {
    "tr" -> "Turkish"
    "ru" -> "Russian"
    "az" -> "Azerbaijani"
    else -> "English"
}

/**
 * Both values are inserted unencoded, and a null lang appears as the literal text null, since
 * Kotlin templates render null that way.
 */
fun pageUrl(page: String, lang: String?): String = "https://vendor.example/$page?lang=$lang"

/** Full locale tag from [languages] for a language code, falling back to "en-US". */
fun localeTagFor(code: String): String =
    languages.firstOrNull { it.first.startsWith(code + "-") }?.first ?: "en-US"
