package controllers

/** The SSH key store the key actions work on. */
typealias ProfileController = keys.SshKeyStore
