/*
 * Declares Retrofit suspend calls. accept posts the terms URL with an Authorization header and
 * decodes the answer body directly. token returns the raw Response, so callers can check its
 * status before reading the body. The data classes are the request and answer bodies.
 */
package terms

import app.login.AuthResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The server's terms-of-use and token calls. */
interface TermsApi {
    @POST("v1/terms_of_use/accept")
    suspend fun accept(@Header("Authorization") auth: String, @Body terms: TermsRequest): TermsAnswer

    @POST("v1/token")
    suspend fun token(@Body request: TokenRequest): Response<AuthResult>
}

data class TermsRequest(val url: String)

data class TermsAnswer(val accepted: Boolean, val message: String?)

data class TokenRequest(val identifier: String?)
