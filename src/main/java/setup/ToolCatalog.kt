package setup

import app.setup2.ToolSpec
import app.setup2.tools

/** The guest tools the settings list offers. */
object ToolCatalog {
    val TOOLS: List<ToolSpec> get() = tools
}
