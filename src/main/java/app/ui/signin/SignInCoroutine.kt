package app.ui.signin

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import sh.codetor.App
import app.setup2.Account
import app.auth.GoogleSignIn
import app.auth.SignInCancelled
import app.auth.SignInFailure
import app.auth.SignInNetworkError
import app.auth.SignInSuccess
import app.setup.ConfigWriter

/**
 * Runs the sign-in flow. On success the account is stored in prefs and its token is
 * passed to the backend; failures set [error], a cancellation changes nothing.
 * [loading] is cleared when the attempt finishes.
 */
suspend fun signIn(
    context: Context,
    app: App,
    fallbackGoogleServices: String,
    missingOAuth: String,
    googleError: String,
    account: MutableState<Account?>,
    error: MutableState<String?>,
    showFallback: MutableState<Boolean>,
    loading: MutableState<Boolean?>,
) {
    // context must be an Activity; any other Context throws ClassCastException.
    when (val result = GoogleSignIn.signIn(context as Activity)) {
        is SignInSuccess -> {
            val prefs = app.prefs
            val signedIn = result.account
            // apply() updates the in-memory prefs at once and writes them to disk in the
            // background.
            prefs.prefs.edit()
                .putString("account_email", signedIn.email)
                .putString("account_name", signedIn.name)
                .putString("account_photo", signedIn.photo)
                .apply()
            account.value = result.account
            app.backend.signIn(result.token)
            // The signed-in user's voice and editor downloads start now, not at the next launch.
            ConfigWriter(app, 1)(null)
        }
        SignInCancelled -> Unit
        is SignInFailure ->
            error.value = if ("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com".startsWith("YOUR_")) missingOAuth else String.format(googleError, result.message)
        SignInNetworkError -> {
            error.value = fallbackGoogleServices
            showFallback.value = true
        }
    }
    // Reached for every result, including cancellation; an exception thrown by signIn skips it.
    loading.value = false
}
