/*
 * Runs the post-authentication steps in a fixed order. A staff role is turned away at once.
 * Otherwise organizations load on the signed-in or signed-out path, then the user, the session,
 * remember-me and the next screen are settled, and session syncing and device registration follow.
 * Each early return clears the session first, and any exception raised along the way is caught and
 * its message shown through showError.
 */
package app.login

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal suspend fun LoginViewModel.LoginFlow(username: String) {
    try {
        if (authRepository.state.value.role == "staff") {
            staffLoginEvent.emit(Event(Any(), false))
            clearSession()
            authRepository.reset()
            authRepository.preferences.clear()
            return
        }

        if (authRepository.state.value.isSignedIn) {
            val userState = userRepository.fetchUserState().first()
            if (userState.isFailure()) {
                clearSession()
                authRepository.refreshSession()
                logoutEvent.emit(Any())
                return
            }
            // Each organization's flow is collected only up to its first non-Loading result, so
            // organizations load one after another, and onOrganizationResult sees every emission,
            // Loading included.
            for (organization in userState.value) {
                loginCoordinator.fetchOrganizations(organization.id)
                    .onEach { onOrganizationResult(it) }
                    .filterNot { it is Result.Loading }
                    .first()
            }
            // A failed selection leaves the organization as it is and the flow goes on.
            when (val selected = organizationRepository.selectedOrganization()) {
                is ResultState.Failure -> {}
                is ResultState.Success -> {
                    loginCoordinator.selectOrganization(selected.data.id)
                    loginCoordinator.clearSession()
                    ResultState.Success(Unit)
                }
            }
        } else {
            // When not signed in, the stored mode must equal expectedMode before organizations are
            // fetched with no id.
            if (authRepository.state.value.mode != expectedMode) {
                authRepository.reset()
                error(getString(R.string.must_login_with_mode))
            }
            loginCoordinator.fetchOrganizations(null)
                .onEach { onOrganizationsResult(it) }
                .filterNot { it is Result.Loading }
                .first()
            loginCoordinator.clearSession()
        }

        val userResult = fetchUserUseCase.execute()
        val signedIn = authRepository.state.value.isSignedIn
        // A loaded user that is neither signed in nor active is sent back out; a failed load goes
        // on to the failure check below.
        if (!signedIn && !userResult.isFailure() && !userResult.value.isActive) {
            clearSession()
            authRepository.refreshSession()
            logoutEvent.emit(Any())
            return
        }
        if (userResult.isFailure()) {
            authRepository.reset()
            error(getString(R.string.user_load_failed))
        }
        val user = userResult.value
        val userId = user.id
        // The loaded user's id, time zone and services are stored before analytics and crash
        // reporting are tagged with them.
        authRepository.setUrnUserId(userId)
        authRepository.setTimeZone(user.timeZone)
        authRepository.setServices(user.services)
        val state = authRepository.state
        analytics.identify(userId, state.value.role, state.value.locale.language)
        crashReporter.setUser(userId, user.email, user.displayName)

        val session = sessionRepository.fetchSession()
        if (session.isFailure()) {
            authRepository.reset()
            error(getString(R.string.session_load_failed))
        }
        authRepository.markLoggedIn()
        // The username is kept for remember-me only when it is non-blank and the toggle is on;
        // otherwise remember-me is turned off.
        if (username.isNotBlank() && rememberMe.value.isTrue()) {
            authRepository.setRememberMe(true, username)
        } else {
            authRepository.setRememberMe(false, "")
        }

        // Only one follow-up runs: a forced password change first, then a missing language
        // preference, and otherwise navigation.
        if (authRepository.state.value.mustChangePassword) {
            progress.value = false
            authRepository.passwordChangeEvent.value = Event(true, false)
        } else if (!settings.getBoolean("key_language_preference", false)) {
            authRepository.languageSelectionRequired.value = true
        } else {
            var destination = loginCoordinator.pendingDestination
            // A pending LOGIN destination is dropped, so it ends at NOTIFICATIONS_CENTER when
            // signed in and at STREAMS otherwise.
            if (destination == Destination.LOGIN) {
                destination = null
            }
            if (destination == null) {
                destination = if (authRepository.state.value.isSignedIn) {
                    Destination.NOTIFICATIONS_CENTER
                } else {
                    Destination.STREAMS
                }
            }
            loginCoordinator.navigate(destination)
            authRepository.openDeepLink(pendingDeepLink)
        }

        // collect suspends until the sync flow completes, so device registration starts only after
        // it.
        authRepository.syncSession(authRepository.sessionKey()).collect { onSessionSynced(it) }
        registerDeviceUseCase.execute()
    } catch (e: Exception) {
        showError(e.message.orEmpty(), true)
    }
}
