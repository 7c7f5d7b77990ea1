package app.site

import org.json.JSONObject

data class Site(
    val id: String,
    val name: String,
    val port: Int,
    val folder: String,
    val hostname: String,
    val gitUrl: String,
    val gitBranch: String,
    val gitToken: String,
    val gitSubdir: String,
    val startCmd: String,
) {
    /** Whether this is a project pulled from a git repository. */
    fun hasGitRepo(): Boolean = gitUrl.isNotBlank()

    /** True for a git site with a blank start command, and for other sites with a folder. */
    fun isRunnable(): Boolean = if (hasGitRepo()) startCmd.isBlank() else folder.isNotBlank()

    /**
     * This site's working folder: for a git site the site root (or the
     * gitSubdir under it); otherwise the `folder` the user entered.
     */
    fun getFolderPath(): String {
        if (!hasGitRepo()) return folder
        // A subdir is trimmed of slashes, so id "abcdef1234" with "/web/" gives
        // "/root/sites/abcdef12/web"; a blank subdir gives the root itself.
        return "${getSiteRoot()}${gitSubdir.trim('/').let { if (it.isEmpty()) "" else "/$it" }}"
    }

    /**
     * Only the first 8 characters of id go into the path.
     */
    fun getSiteRoot(): String = "/root/sites/${id.take(8)}"

    companion object {
        fun fromJson(g: JSONObject): Site {
            // Only id and name are required. The port defaults to 0 and absent strings become
            // empty.
            return Site(
                g.getString("id"),
                g.getString("name"),
                g.optInt("port"),
                g.optString("folder"),
                g.optString("hostname"),
                g.optString("gitUrl"),
                g.optString("gitBranch"),
                g.optString("gitToken"),
                g.optString("gitSubdir"),
                g.optString("startCmd")
            )
        }
    }
}
