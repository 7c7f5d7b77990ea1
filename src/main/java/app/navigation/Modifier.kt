package app.navigation

typealias Modifier = androidx.compose.ui.Modifier
