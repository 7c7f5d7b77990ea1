package app.assistant

import app.ui.ErrorInfo

/**
 * Carries the target tab, whose type is ErrorInfo.
 */
data class Navigate(val tab: ErrorInfo)
