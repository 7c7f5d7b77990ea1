package app.components

import app.layout.TextFieldSource

/** What a text-field layout is built for. */
interface TextFieldSpec

/** A text-field layout: its source, what it is built for, its render function and its two flags. */
class TextFieldLayout(
    @JvmField val gutterTaps: Boolean,
    @JvmField val source: TextFieldSource,
    @JvmField val spec: TextFieldSpec,
    @JvmField val render: Function1<*, *>,
    @JvmField val hasLayoutModifiers: Boolean,
)
