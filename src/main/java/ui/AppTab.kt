package ui

typealias AppTab = app.ui.AppTab
