package app.ui

import app.assistant.ChoiceHandler

/** Selects the terminal tab with [tabId], if it is still open. */
fun ChoiceHandler.selectTab(tabId: Int) = terminals.selectTab(terminals.tabsFlow.value.firstOrNull { it.tabId == tabId })
