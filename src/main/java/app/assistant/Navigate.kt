package app.assistant

import app.ui.AppTab

/**
 * Carries the target tab, whose type is AppTab.
 */
data class Navigate(val tab: AppTab)
