package app.screens

/** The main screen's tabs, under the name the tab transition uses. */
typealias ScreenTab = app.ui.AppTab
