package ui

typealias AppTab = app.ui.ErrorInfo
