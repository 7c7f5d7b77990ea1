@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.node

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireOwner

/** compose-ui's owner (the AndroidComposeView) of a modifier node. */
object NodeOwners {
    fun requireOwner(node: DelegatableNode): Any = node.requireOwner()
}
