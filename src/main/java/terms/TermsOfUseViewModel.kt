/*
 * Exposes terms acceptance as a Result, so network failures and refusals both come back as a
 * failure instead of being thrown to the caller.
 */
package terms

import com.branelor.auth.login.ui.AuthRepository
import ui.BaseViewModel

class TermsOfUseViewModel(private val repository: AuthRepository, private val api: TermsApi) : BaseViewModel() {
    /** Accepts the terms at [url] for the account; a refusal fails with an Error holding the server's message. */
    suspend fun getTermsOfUseIsAccepted(url: String) = runCatching {
        // runCatching catches any Throwable, so the thrown Error is captured in the Result too; on
        // acceptance, also passes the answer through unchanged.
        api.accept(repository.bearer, TermsRequest(url)).also { if (!it.accepted) throw Error(it.message) }
    }
}
