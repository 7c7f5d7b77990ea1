package menuitem

/** androidx.core's SupportMenuItem under the name the appcompat copy uses. */
typealias WrappableMenuItem = androidx.core.internal.view.SupportMenuItem
