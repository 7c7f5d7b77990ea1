/*
 * Pairs a status text with its ConnectionState, as set per site.
 */
package app.site

data class SiteLink(val text: String, val kind: ConnectionState)
