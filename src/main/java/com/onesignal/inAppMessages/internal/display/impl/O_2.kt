/*
 * The static setter a overwrites the target's value with whatever it is given, including null.
 */
package com.onesignal.inAppMessages.internal.display.impl

/** Keeps the last value handed to it. */
class O_2 {
    var value: String? = null

    companion object {
        @JvmStatic
        fun a(target: O_2, value: String?) {
            target.value = value
        }
    }
}
