package app.speech

typealias SpeechText = app.translit.AzerbaijaniText
