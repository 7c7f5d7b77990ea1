package app.selection

import app.setup2.ToolSpec

/** The guest tool picked in a list. */
class SelectionState(val selected: ToolSpec)
