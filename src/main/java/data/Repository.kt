package data

typealias Repository = editorcontrol.EditorActions
