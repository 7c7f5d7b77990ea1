package inputcompat

import android.view.inputmethod.EditorInfo

object EditorInfoApi30 {
    @JvmStatic fun setInitialSurroundingSubText(editorInfo: EditorInfo, text: CharSequence) =
        editorInfo.setInitialSurroundingSubText(text, 0)
}
