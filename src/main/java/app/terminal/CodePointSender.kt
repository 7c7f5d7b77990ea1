package app.terminal

import java.util.function.IntConsumer

/** Types one code point of an extra-keys text into the terminal, with the Ctrl/Alt state it was pressed with. */
class CodePointSender(
    private val client: TerminalInputClient,
    private val ctrl: Boolean,
    private val alt: Boolean,
) : IntConsumer {
    override fun accept(codePoint: Int) = client.view.inputCodePoint(codePoint, ctrl, alt)
}
