/*
 * Describes a saved SSH server and renders it either as an ssh command line or as an ssh config
 * Host block; fromJson reads it back, defaulting port to 22, user to root and the optional fields
 * when missing.
 */
package app.ssh

import org.json.JSONObject
import util.ShellQuoting

data class Server(
    val id: String,
    val name: String,
    val host: String,
    val port: Int,
    val user: String,
    val keyName: String,
    val extraArgs: String,
) {
    /**
     * Lowercases the name and turns each run of other characters into one hyphen, so "My Box #2"
     * gives "my-box-2"; a name with no letters or digits gives "server".
     */
    fun slug(): String =
        name
            .lowercase()
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')
            .ifBlank { "server" }

    fun sshCommand(): String {
        val sb = StringBuilder("ssh -o StrictHostKeyChecking=accept-new -o ServerAliveInterval=30")
        sb.append(" -p $port")
        if (!keyName.isBlank()) sb.append(" -i ${ShellQuoting.shellQuote("/root/.ssh/$keyName")}")
        // extraArgs goes in unquoted, so the shell splits it into words.
        if (!extraArgs.isBlank()) sb.append(" $extraArgs")
        sb.append(" ${ShellQuoting.shellQuote("$user@$host")}")
        return sb.toString()
    }

    fun toSshConfig(alias: String): String = buildString {
        append("# ${name.replace('\n', ' ')}\n")
        append("Host $alias\n")
        append("  HostName $host\n")
        append("  Port $port\n")
        append("  User $user\n")
        if (!keyName.isBlank()) append("  IdentityFile /root/.ssh/$keyName\n")
        append("  StrictHostKeyChecking accept-new\n")
        append("  ServerAliveInterval 30\n")
    }

    companion object {
        fun fromJson(o: JSONObject): Server {
            return Server(
                o.getString("id"),
                o.getString("name"),
                o.getString("host"),
                o.optInt("port", 22),
                o.optString("user", "root"),
                o.optString("keyName"),
                o.optString("extraArgs")
            )
        }
    }
}
