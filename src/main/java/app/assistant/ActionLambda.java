/*
 * Runs one of several actions on a VoiceAssistant, chosen by the kind fixed at construction.
 * invoke switches on that kind. Some branches return a value built from the owner: a TtsEngine,
 * the owner's state, or a VoiceNotifier wired to it. The others perform a side effect and return
 * Unit. Kinds 0 to 10 are matched explicitly; any other value, negative ones included, falls to
 * the default branch and turns the assistant active.
 */
package app.assistant;

import kotlinx.coroutines.Job;

import app.setup2.SettingsStore;

import app.translit.TtsEngine;

import storage.FileNames;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0
{
    /**
     * Selects the branch in invoke; the field is final, so one instance always runs the same
     * action.
     */
    public final int kind;
    public final VoiceAssistant owner;

    public ActionLambda(final int kind, final VoiceAssistant owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A new engine is built on each call for this kind.
                return new TtsEngine(this.owner.app);
            }
            case 1: {
                FileNames.forApp(this.owner.app).getFiles().stopAll();
                return Unit.INSTANCE;
            }
            case 2: {
                return this.owner.state;
            }
            case 3: {
                final VoiceAssistant owner = this.owner;
                // The notifier's stop callback calls stopSpeaking and its mute callback calls
                // muteVoice, each returning Unit as Function0 requires.
                return new VoiceNotifier(owner.app, () -> { owner.stopSpeaking(); return Unit.INSTANCE; }, () -> { owner.muteVoice(); return Unit.INSTANCE; });
            }
            case 4: {
                this.owner.setMode(0);
                return Unit.INSTANCE;
            }
            case 5: {
                this.owner.setMode(1);
                return Unit.INSTANCE;
            }
            case 6: {
                final Job job = this.owner.job;
                // When no job exists there is nothing to cancel; passing null cancels without a
                // specific cause.
                if (job != null) {
                    job.cancel(null);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                this.owner.refresh();
                return Unit.INSTANCE;
            }
            case 8: {
                this.owner.reset();
                return Unit.INSTANCE;
            }
            case 9: {
                final VoiceAssistant owner = this.owner;
                final SettingsStore settings = owner.settings;
                // Voice replies are switched off in both the stored preference and the live state
                // before the assistant is reset.
                settings.prefs.edit().putBoolean("voice_replies", false).apply();
                settings.voiceRepliesState.updateState(null, Boolean.FALSE);
                owner.reset();
                return Unit.INSTANCE;
            }
            case 10: {
                this.owner.setActive(false);
                return Unit.INSTANCE;
            }
            default: {
                this.owner.setActive(true);
                return Unit.INSTANCE;
            }
        }
    }
}
