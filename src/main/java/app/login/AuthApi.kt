/*
 * Retrofit turns these annotated suspend functions into HTTP calls. Each returns the raw Response,
 * so callers such as toResult decide success or error from the status and body. Paths are relative
 * and resolve against the Retrofit base URL. Calls made for a signed-in user take the whole
 * Authorization header value as a parameter. The data classes below are the JSON bodies, named
 * through Gson's lower-case-with-underscores policy.
 */
package app.login

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The sign-in server's HTTP interface, at the base URL that AppConfig holds. */
interface AuthApi {
    @POST("v1/sign_in")
    suspend fun signIn(@Body credentials: Credentials): Response<AuthResult>

    /**
     * With Response of Unit only the status matters; Retrofit discards the body.
     */
    @POST("v1/sign_up")
    suspend fun signUp(@Body credentials: Credentials): Response<Unit>

    @POST("v1/email_sign_in")
    suspend fun emailSignIn(@Body credentials: Credentials): Response<Unit>

    @POST("v1/phone/request")
    suspend fun requestPhone(@Body phone: PhoneRequest): Response<PhoneAnswer>

    @POST("v1/phone/verify")
    suspend fun verifyPhone(@Body phone: PhoneRequest): Response<AuthResult>

    @POST("v1/session/refresh")
    suspend fun refresh(@Body token: RefreshRequest): Response<AuthResult>

    @GET("v1/settings")
    suspend fun settings(): Response<SettingsResponse>

    @GET("v1/me")
    suspend fun me(@Header("Authorization") auth: String): Response<User>

    /**
     * A null id leaves the id query parameter out of the URL entirely.
     */
    @GET("v1/organizations")
    suspend fun organizations(@Header("Authorization") auth: String, @Query("id") id: Long?): Response<List<Organization>>

    /**
     * The id fills the {id} path segment.
     */
    @POST("v1/organizations/{id}/select")
    suspend fun selectOrganization(@Header("Authorization") auth: String, @Path("id") id: Long): Response<Unit>

    @GET("v1/organizations/selected")
    suspend fun selectedOrganization(@Header("Authorization") auth: String): Response<Organization>

    @GET("v1/session")
    suspend fun session(@Header("Authorization") auth: String): Response<SessionInfo>

    /**
     * Retrofit URL-encodes key into the path, so a slash in it stays inside one segment.
     */
    @POST("v1/session/{key}/sync")
    suspend fun syncSession(@Header("Authorization") auth: String, @Path("key") key: String): Response<SessionInfo>

    @POST("v1/devices")
    suspend fun registerDevice(@Header("Authorization") auth: String, @Body device: Device): Response<Unit>
}

/**
 * By default Gson omits a null password from the JSON it writes.
 */
data class Credentials(val username: String, val password: String?)

data class PhoneRequest(val phone: String, val code: String?)

data class PhoneAnswer(val next: String, val auth: AuthResult?)

data class RefreshRequest(val refreshToken: String)

data class SettingsResponse(val settings: Settings?)

/**
 * Flag values are untyped; Gson reads JSON numbers here as Double, e.g. 3 becomes 3.0.
 */
data class Settings(val flags: Map<String, Any?>)

data class Organization(val id: Long, val name: String)

/**
 * The naming policy maps displayName and timeZone to display_name and time_zone, and isActive to
 * is_active.
 */
data class User(
    val id: String,
    val email: String?,
    val displayName: String?,
    val timeZone: String?,
    val services: List<String>?,
    val isActive: Boolean,
)

data class SessionInfo(val key: String)

data class Device(val platform: String, val notificationsEnabled: Boolean)
