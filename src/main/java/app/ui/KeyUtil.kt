package app.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import org.json.JSONArray
import org.json.JSONObject

object KeyUtil {
    /** Reads the style tensor [key] of a voice file: its nested "data" arrays flattened, and its "dims". */
    @JvmStatic
    fun parseTensor(voice: JSONObject, key: String): Pair<FloatArray, LongArray> {
        val tensor = voice.getJSONObject(key)
        val dims = tensor.getJSONArray("dims").let { a -> LongArray(a.length()) { a.getLong(it) } }
        val data = ArrayList<Float>()
        fun flatten(v: Any) { if (v is JSONArray) for (i in 0 until v.length()) flatten(v.get(i)) else data.add((v as Number).toFloat()) }
        flatten(tensor.getJSONArray("data"))
        return data.toFloatArray() to dims
    }

    /** Opens the developer options, where wireless debugging is; the result (or failure) of the attempt. */
    @JvmStatic
    fun openWirelessDebugging(context: Context): Any? = runCatching {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Whether the switch state [state] is on. */
    @JvmStatic
    fun isUnlocked(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value == true
}
