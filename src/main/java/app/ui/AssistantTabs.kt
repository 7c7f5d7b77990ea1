package app.ui

import app.assistant.VoiceAssistant

/** Selects the terminal tab with [tabId], if it is still open. */
fun VoiceAssistant.selectTab(tabId: Int) = terminals.selectTab(terminals.tabsFlow.value.firstOrNull { it.tabId == tabId })
