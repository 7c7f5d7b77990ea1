package widgetcompat

import android.view.ActionMode
import android.widget.TextView

/** An action-mode callback wrapped for its text view. */
class ActionModeCallbackWrapper(callback: ActionMode.Callback, val textView: TextView) : ActionMode.Callback by callback
