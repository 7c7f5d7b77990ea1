package app.site

import app.sshd.SshdController
import sh.codetor.App

/** The guest tool installer, as SiteActionRunner names it. */
val App.serviceManager get() = presets

/** The guest's authorized_keys file and how many keys it holds. */
val SshdController.authorizedKeysFile get() = getAuthorizedKeysFile()
val SshdController.keyCount get() = countAuthorizedKeys()

/** The picked tool is queued for install. */
fun app.bridge.ServiceManager.select(id: String) = enqueue(listOf(id))
