package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

object c_2 {
    @JvmStatic
    fun <T> k0(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) = flow.collectWithLifecycle(owner, action)
}
