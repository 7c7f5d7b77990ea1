// Stand-in for Termux's terminal-emulator library (com.termux.terminal), which no served repository
// holds. Termux runs the shell on a pseudo-terminal through its JNI library; this one starts it with
// ProcessBuilder on plain pipes (stderr merged) and does the little a terminal's line discipline
// would: it echoes what is typed, lets backspace edit the line and ^C drop it, and hands the line to the shell on
// Enter (\r, as the keyboard sends it, becomes \n). The output becomes screen text in the emulator.
package com.termux.terminal;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class TerminalSession {

    private final TerminalSessionClient mClient;
    private final TerminalEmulator mEmulator;
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder mLine = new StringBuilder();
    private Process mProcess;

    public TerminalSession(String shellPath, String cwd, String[] args, String[] env, Integer transcriptRows, TerminalSessionClient client) {
        mClient = client;
        mEmulator = new TerminalEmulator(this, transcriptRows == null ? 2000 : transcriptRows);
        // args[0] is the process name; the program started is shellPath.
        String[] command = args.clone();
        command[0] = shellPath;
        ProcessBuilder builder = new ProcessBuilder(command).directory(new java.io.File(cwd)).redirectErrorStream(true);
        builder.environment().clear();
        for (String entry : env) {
            int eq = entry.indexOf('=');
            if (eq > 0) builder.environment().put(entry.substring(0, eq), entry.substring(eq + 1));
        }
        try {
            mProcess = builder.start();
        } catch (IOException e) {
            // As Termux does when exec fails in the child: the error shows on the screen and the session ends.
            show("exec(\"" + shellPath + "\"): " + e.getMessage() + "\r\n");
            mMainThreadHandler.post(() -> mClient.onSessionFinished(this));
            return;
        }
        mClient.setTerminalShellPid(this, getPid());
        Thread reader = new Thread(() -> {
            char[] buffer = new char[4096];
            try (InputStreamReader in = new InputStreamReader(mProcess.getInputStream(), StandardCharsets.UTF_8)) {
                int n;
                while ((n = in.read(buffer)) > 0) show(buffer, n);
                mProcess.waitFor();
            } catch (IOException | InterruptedException ignored) {
            }
            mMainThreadHandler.post(() -> mClient.onSessionFinished(this));
        }, "TermSessionOutputReader");
        reader.setDaemon(true);
        reader.start();
    }

    private void show(String text) {
        show(text.toCharArray(), text.length());
    }

    private void show(char[] chars, int length) {
        String title = mEmulator.mTitle;
        mEmulator.append(chars, length);
        boolean titleChanged = mEmulator.mTitle != null && !mEmulator.mTitle.equals(title);
        mMainThreadHandler.post(() -> {
            if (titleChanged) mClient.onTitleChanged(this);
            mClient.onTextChanged(this);
        });
    }

    /** Sends typed or pasted text to the shell, edited and echoed as a cooked terminal line. */
    public synchronized void write(String data) {
        if (!isRunning()) return;
        OutputStream out = mProcess.getOutputStream();
        StringBuilder echo = new StringBuilder();
        try {
            for (char c : data.toCharArray()) {
                if (c == '\r' || c == '\n') {
                    // The echo is on screen before the shell can answer, so the answer starts a new line.
                    show(echo.append("\r\n").toString());
                    echo.setLength(0);
                    out.write((mLine + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    mLine.setLength(0);
                } else if (c == 127 || c == '\b') {
                    if (mLine.length() > 0) {
                        mLine.setLength(mLine.length() - 1);
                        echo.append("\b \b");
                    }
                } else if (c == 3) {
                    // ^C drops the line being typed, as the line discipline's interrupt does at a prompt.
                    mLine.setLength(0);
                    echo.append("^C\r\n");
                } else if (c == 4 && mLine.length() == 0) {
                    out.close();
                } else {
                    mLine.append(c);
                    if (c >= ' ') echo.append(c);
                }
            }
        } catch (IOException ignored) {
            // The shell has gone; its exit is reported by the output reader.
        }
        if (echo.length() > 0) show(echo.toString());
    }

    /** The terminal's Paste: the session's client pastes the clipboard into this session. */
    public void onPasteTextFromClipboard() {
        mClient.onPasteTextFromClipboard(this);
    }

    public TerminalEmulator getEmulator() {
        return mEmulator;
    }

    public String getTitle() {
        return mEmulator.mTitle;
    }

    public int getPid() {
        return mProcess == null ? -1 : (int) mProcess.pid();
    }

    public boolean isRunning() {
        return mProcess != null && mProcess.isAlive();
    }

    /** Kills the shell (and, since nothing here has a process group to signal, its descendants). */
    public void finishIfRunning() {
        if (isRunning()) {
            mProcess.descendants().forEach(ProcessHandle::destroyForcibly);
            mProcess.destroyForcibly();
        }
    }
}
