/*
 * Stand-in for Google sign-in (Play services / Credential Manager are not served here). It signs in the account the
 * system property codetor.signin.email names and, when that is unset, answers SignInNetworkError as a device without
 * Google services does. Its id token is an unsigned JWT carrying that email, which only the backend stand-in
 * (stubs/backend/BackendStub.java) reads.
 */
package app.auth

import android.app.Activity
import android.util.Base64
import app.setup2.Account
import org.json.JSONObject

object GoogleSignIn {
    suspend fun signIn(activity: Activity): SignInResult {
        val email = System.getProperty("codetor.signin.email") ?: return SignInNetworkError
        val name = email.substringBefore('@')
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val idToken = part(JSONObject().put("alg", "none").put("typ", "JWT")) + "." +
            part(JSONObject().put("iss", "stand-in").put("sub", email).put("email", email).put("name", name)) + "."
        return SignInSuccess(Account(email, name, ""), idToken)
    }
}
