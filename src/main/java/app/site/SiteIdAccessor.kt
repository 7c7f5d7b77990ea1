/*
 * Function object that returns the id of the Site it is given.
 */
package app.site

object SiteIdAccessor : (Site) -> String {
    override fun invoke(site: Site): String {
        return site.id
    }
}
