package app.state

/** The account's plan as the payment panel reads it. */
typealias UiState = app.entitlement.Entitlement
