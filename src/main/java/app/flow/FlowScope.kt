@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.flow

import kotlinx.coroutines.flow.internal.SafeCollector

/** kotlinx-coroutines' SafeCollector: the collector a flow block emits through, checked against its context. */
typealias FlowScope = SafeCollector<Any?>

fun SafeCollector<*>.release() = releaseIntercepted()
