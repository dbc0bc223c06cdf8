package com.branelor.core.ui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's look for composed screens: a white card. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = Box(Modifier.background(Color.White).padding(16.dp)) { content() }
