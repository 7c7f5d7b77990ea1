/*
 * Shows or hides the soft keyboard for a TerminalInputClient's view. Kind 0 always hides it for
 * the view's window. Any other kind reads the root window insets: it hides the keyboard when the
 * IME is visible, otherwise it focuses the view and asks the InputMethodManager to show input.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import app.terminal.TerminalInputClient;
import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardToggleAction implements Function0 {

    public final int kind;
    public final TerminalInputClient host;

    public KeyboardToggleAction(TerminalInputClient host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TerminalInputClient client = this.host;
        switch(this.kind) {
            case 0:
            {
                // The view's window token is null while the view is not attached to a window.
                client.context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(client.view.getWindowToken(), 0);
                return unit;
            }
            default:
            {
                // This throws NullPointerException at once if host is null.
                client.getClass();
                View view = client.view;
                // The insets are null while the view is not attached, and that sends control to
                // the show branch.
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                Context context = client.context;
                // Toggle the soft keyboard: hide it while the IME (insets type 8) is visible, otherwise show it
                if(insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    // Focus is requested first because showSoftInput works on the view that holds
                    // input focus.
                    view.requestFocus();
                    context.getSystemService(InputMethodManager.class).showSoftInput(view, 0);
                }
                return unit;
            }
        }
    }
}
