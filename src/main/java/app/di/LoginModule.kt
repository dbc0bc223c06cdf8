/*
 * Wires the sign-in networking and storage. One Retrofit instance with a Gson converter serves
 * both AuthApi and TermsApi. A preference store over a private shared-preferences file backs the
 * auth repository, and the view-model factory hands these parts out.
 */
package app.di

import android.content.Context
import app.login.AuthApi
import com.branelor.auth.login.ui.AuthRepository
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import permissions.PermissionsManagerImpl
import prefs.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import terms.TermsApi
import tracking.Tracker

/** The sign-in side of the app component: one of each, for the whole app. */
class LoginModule(val context: Context, baseUrl: String, val tracker: Tracker) {
    /**
     * Gson maps camelCase properties to lower_case_with_underscores JSON names, e.g. accessToken
     * to access_token. Retrofit throws IllegalArgumentException unless baseUrl is a valid URL
     * whose path ends in a slash; relative paths such as v1/sign_in resolve against it.
     */
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .build()
    /**
     * Property initializers run top to bottom, so retrofit and preferenceStore exist before
     * authRepository and termsApi use them.
     */
    val preferenceStore = PreferenceStore(context.getSharedPreferences("branelor", Context.MODE_PRIVATE))
    val authRepository = AuthRepository(preferenceStore, retrofit.create(AuthApi::class.java))
    val permissionsManager = PermissionsManagerImpl()
    val termsApi: TermsApi = retrofit.create(TermsApi::class.java)
}
