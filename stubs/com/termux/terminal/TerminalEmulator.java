// Stand-in for Termux's terminal-emulator library (com.termux.terminal): turns the process output
// into screen text. It handles \r, \n, \t and backspace, takes the title from OSC 0/2 and drops
// every other escape sequence.
package com.termux.terminal;

public final class TerminalEmulator {

    private final TerminalSession mSession;
    private final TerminalBuffer mScreen;
    private final StringBuilder mOsc = new StringBuilder();
    /** 0 text, 1 after ESC, 2 in CSI, 3 in OSC, 4 ESC inside OSC. */
    private int mState;
    int mCursorCol;
    String mTitle;

    TerminalEmulator(TerminalSession session, int transcriptRows) {
        mSession = session;
        mScreen = new TerminalBuffer(transcriptRows);
    }

    public TerminalBuffer getScreen() {
        return mScreen;
    }

    /** Writes text as the user's paste: line ends become carriage returns, as Enter sends. */
    public void paste(String text) {
        mSession.write(text.replaceAll("(\u001B|[\u0080-\u009F])", "").replaceAll("\r?\n", "\r"));
    }

    void append(char[] chars, int length) {
        synchronized (mScreen) {
            for (int i = 0; i < length; i++) process(chars[i]);
        }
    }

    private void process(char c) {
        switch (mState) {
            case 1:
                mState = c == '[' ? 2 : c == ']' ? 3 : 0;
                mOsc.setLength(0);
                return;
            case 2:
                if (c >= 0x40 && c <= 0x7E) mState = 0;
                return;
            case 3:
            case 4:
                if (c == 7 || (mState == 4 && c == '\\')) {
                    mState = 0;
                    String osc = mOsc.toString();
                    if (osc.startsWith("0;") || osc.startsWith("2;")) mTitle = osc.substring(2);
                } else if (c == 27) {
                    mState = 4;
                } else {
                    mState = 3;
                    mOsc.append(c);
                }
                return;
        }
        StringBuilder line = mScreen.lines.get(mScreen.lines.size() - 1);
        if (c == 27) {
            mState = 1;
        } else if (c == '\r') {
            mCursorCol = 0;
        } else if (c == '\n') {
            mCursorCol = 0;
            mScreen.lines.add(new StringBuilder());
            if (mScreen.lines.size() > mScreen.transcriptRows) mScreen.lines.remove(0);
        } else if (c == '\b') {
            if (mCursorCol > 0) mCursorCol--;
        } else if (c == '\t') {
            do put(line, ' '); while (mCursorCol % 8 != 0);
        } else if (c >= ' ') {
            put(line, c);
        }
    }

    private void put(StringBuilder line, char c) {
        while (line.length() < mCursorCol) line.append(' ');
        if (mCursorCol < line.length()) line.setCharAt(mCursorCol, c); else line.append(c);
        mCursorCol++;
    }
}
