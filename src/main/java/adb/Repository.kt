package adb

typealias Repository = editorcontrol.EditorActions
