/*
 * When invoked with a collector, maps each repository state to isSignedIn and drops consecutive
 * equal values. A change only to role, mode or locale therefore emits nothing.
 */
package com.branelor.auth.login.ui

import app.login.BooleanEqualsLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/** Emits whether the repository's session is signed in, once per change. */
class AuthSessionFlow(private val repository: AuthRepository) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) =
        collector.emitAll(repository.state.map { it.isSignedIn }.distinctUntilChanged(BooleanEqualsLambda))
}
