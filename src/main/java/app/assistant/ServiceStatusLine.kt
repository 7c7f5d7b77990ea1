package app.assistant

import app.bridge.Definition
import services.ServiceManager

/** One status line per service for the bridge's `service status`: "id  title: running|stopped  (hint)". */
class ServiceStatusLine(private val services: ServiceManager, private val kind: Int) : (Definition) -> CharSequence {
    override fun invoke(def: Definition): CharSequence =
        "${def.id}  ${def.title}: ${if (services.isRunning(def.id)) "running" else "stopped"}" +
            (if (services.prefs.getBoolean("auto_${def.id}", false)) ", auto" else "") + "  (${def.detail})"
}
