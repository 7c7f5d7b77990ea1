/*
 * Sets up a silent, low-importance notification channel for voice output and registers a receiver
 * for two broadcast actions, keeping the stop and mute callbacks in fields. All of this happens in
 * the constructor, so each new instance registers one more receiver with the app.
 */
package app.assistant;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import kotlin.jvm.functions.Function0;

import app.setup2.AppLocale;

import sh.codetor.App;
import sh.codetor.R;

// Creates the voice notification channel and registers a receiver for the stop and mute actions.
public final class VoiceNotifier {
    public final App app;
    public final NotificationManager manager;
    public final Function0<kotlin.Unit> muteAction;
    public final Function0<kotlin.Unit> stopAction;

    public VoiceNotifier(App app, Function0<kotlin.Unit> stopAction, Function0<kotlin.Unit> muteAction) {
        this.app = app;
        this.stopAction = stopAction;
        this.muteAction = muteAction;
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        this.manager = manager;
        // The channel is created only when absent, so its name and importance are fixed at first
        // creation and later runs leave it untouched.
        if (manager.getNotificationChannel("brterminal_voice") == null) {
            NotificationChannel channel = new NotificationChannel("brterminal_voice", AppLocale.localizedString(R.string.voice_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        // The receiver is given this notifier, so it can reach the stored callbacks.
        StatusReceiver receiver = new StatusReceiver(this, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sh.codetor.VOICE_STOP");
        filter.addAction("sh.codetor.VOICE_MUTE");
        // From API 33 the flag form is used, so other apps cannot deliver the stop and mute
        // actions to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
