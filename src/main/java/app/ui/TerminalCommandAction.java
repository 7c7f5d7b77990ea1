/*
 * Opens a terminal session by passing runner a fixed title and shell command, chosen by index.
 */
package app.ui;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
public final class TerminalCommandAction implements Function0 {
    public final Function2 runner;
    public final int index;

    public TerminalCommandAction(Function2 runner, int index) {
        this.index = index;
        this.runner = runner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 each have their own command; any other index, negative or above 3, gets
        // the last one.
        switch (this.index) {
            case 0:
                this.runner.invoke(
                    "adb shell",
                    "adb start-server >/dev/null 2>&1; s=$(adb devices | awk 'NR>1 && $2==\"device\"{print $1; exit}'); exec adb -s \"$s\" shell"
                );
                return Unit.INSTANCE;

            case 1:
                // Indexes 1 and 2 share a title. Index 1 runs a login step first and, through &&,
                // starts the tool only if that step succeeds.
                this.runner.invoke(
                    "Claude",
                    ". /etc/profile; brt-claude-login && exec claude"
                );
                return Unit.INSTANCE;

            case 2:
                this.runner.invoke(
                    "Claude",
                    ". /etc/profile; exec claude"
                );
                return Unit.INSTANCE;

            case 3:
                // The setup steps are chained with &&, but ; exec bash -l follows them, so a login
                // shell opens whether or not setup succeeded.
                this.runner.invoke(
                    "GitHub",
                    "lt-setup github && gh auth login --web --hostname github.com --git-protocol https && gh auth setup-git; exec bash -l"
                );
                return Unit.INSTANCE;

            default:
                this.runner.invoke(
                    "Cloudflare",
                    "lt-setup cloudflare && cloudflared tunnel login; exec bash -l"
                );
                return Unit.INSTANCE;
        }
    }
}
