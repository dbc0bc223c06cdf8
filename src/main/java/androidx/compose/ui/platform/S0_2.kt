package androidx.compose.ui.platform

object S0_2 {
    @JvmField
    val b = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
