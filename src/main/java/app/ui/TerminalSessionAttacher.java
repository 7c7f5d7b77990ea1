/*
 * Coroutine step that points a TerminalView at the session of the tab held in a MutableState, then
 * focuses the view. invoke builds a fresh copy through create and runs invokeSuspend on it at once
 * with Unit, returning Unit whatever that produces.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.terminal.TermTab;
import app.terminal.TerminalInputClient;
import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that keeps the terminal view showing the session of the tab in currentTab, then
 * requests focus. It never suspends.
 */
public final class TerminalSessionAttacher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TerminalInputClient client;
    public final MutableState currentTab;

    public TerminalSessionAttacher(TerminalInputClient client, MutableState currentTab, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.client = client;
        this.currentTab = currentTab;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is dropped; each copy shares the same client and state holder.
        return new TerminalSessionAttacher(this.client, this.currentTab, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        TerminalSessionAttacher terminalSessionAttacher = (TerminalSessionAttacher) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        terminalSessionAttacher.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view work.
        Coroutines.throwOnFailure(result);
        // A null tab, or a tab whose session is null, skips attaching but still reaches the focus
        // request.
        TermTab termTab = (TermTab) this.currentTab.getValue();
        TerminalSession terminalSession = termTab != null ? termTab.getSession() : null;
        TerminalInputClient client = this.client;
        if (terminalSession != null) {
            // Attach the current tab's session only if the view shows a different one.
            TerminalView terminalView = client.view;
            // Reference comparison, so when the view already shows this exact session object,
            // repeated runs after a tab change attach only once.
            if (terminalView.getCurrentSession() != terminalSession) {
                terminalView.attachSession(terminalSession);
                // Runs only right after a new session is attached, never when the view already
                // shows it.
                terminalView.onScreenUpdated();
            }
        } else {
            client.getClass();
        }
        client.view.requestFocus();
        return Unit.INSTANCE;
    }
}
