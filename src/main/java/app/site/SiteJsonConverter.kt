/*
 * Writes every Site field into a new JSONObject under its property name, which are the same keys
 * that Site.fromJson reads back.
 */
package app.site

import org.json.JSONObject

object SiteJsonConverter : (Site) -> JSONObject {
    override fun invoke(site: Site): JSONObject {
        return JSONObject().put("id", site.id).put("name", site.name).put("port", site.port).put("folder", site.folder).put("hostname", site.hostname).put("gitUrl", site.gitUrl).put("gitBranch", site.gitBranch).put("gitToken", site.gitToken).put("gitSubdir", site.gitSubdir).put("startCmd", site.startCmd)
    }
}
