package profiles

/** An SSH key as the key actions read it. */
typealias Profile = app.ssh.SshKey

/** The key's public half. */
val Profile.token: String? get() = publicKey
