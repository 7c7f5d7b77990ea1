// Stand-in for Termux's terminal-emulator library (com.termux.terminal): the screen as plain text
// lines, at most transcriptRows of them, without colours or attributes.
package com.termux.terminal;

import java.util.ArrayList;

public final class TerminalBuffer {

    final ArrayList<StringBuilder> lines = new ArrayList<>();
    final int transcriptRows;

    TerminalBuffer(int transcriptRows) {
        this.transcriptRows = transcriptRows;
        lines.add(new StringBuilder());
    }

    /** The whole transcript, one line per row. */
    public synchronized String getTranscriptText() {
        return String.join("\n", lines);
    }
}
