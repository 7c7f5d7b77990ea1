/*
 * Holds an SSH key's name, optional public key text, and selection flag.
 */
package app.ssh

data class SshKey(val name: String, val publicKey: String?, val selected: Boolean = false)
