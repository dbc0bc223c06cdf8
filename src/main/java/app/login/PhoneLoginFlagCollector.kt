/*
 * Fetches remote settings and publishes the phone_primary_login flag to the view model.
 */
package app.login

internal class PhoneLoginFlagCollector(
    private val viewModel: LoginViewModel,
) {
    suspend fun collect() {
        // Nothing is updated when the unwrapped response or its settings are null.
        ResponseUtils.unwrap(viewModel.phoneLoginFlagSource.fetch())?.settings?.let {
            val isPhoneLoginEnabled =
                ResponseUtils.toBoolean(it.flags["phone_primary_login"] as Boolean?)
            viewModel._phoneLoginFlag.value = isPhoneLoginEnabled
        }
    }
}
