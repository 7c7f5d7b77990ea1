package app.data

typealias Repository = editorcontrol.EditorActions
