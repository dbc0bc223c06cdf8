/*
 * Calls the email sign-in endpoint once with no password and emits exactly one result. That is
 * either the error as received or a placeholder success with an empty token. The server's body is
 * never used, and nothing is stored in the repository.
 */
package com.branelor.auth.login.ui

import app.login.AuthResult
import app.login.Credentials
import app.login.Result
import app.login.toResult
import kotlinx.coroutines.flow.FlowCollector

/** Asks the server to sign in by email and emits the result. */
class EmailLoginFlow(private val authRepository: AuthRepository, private val email: String) :
    suspend (FlowCollector<Result<AuthResult>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<AuthResult>>) {
        val result = authRepository.api.emailSignIn(Credentials(email, null)).toResult()
        collector.emit(if (result is Result.Error) result else Result.Success(AuthResult("", null, null, null, false, false, null)))
    }
}
