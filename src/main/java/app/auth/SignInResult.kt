package app.auth

import app.setup2.Account

/** What GoogleSignIn.signIn answers: the account with its id token, a cancellation, a failure, or no Google services. */
sealed interface SignInResult

data class SignInSuccess(val account: Account, val token: String) : SignInResult

object SignInCancelled : SignInResult

data class SignInFailure(val message: String?) : SignInResult

object SignInNetworkError : SignInResult
