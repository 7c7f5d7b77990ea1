/*
 * Saved state for VoiceAssistant.readChoices across suspensions: the JSON objects and array it
 * works on, two counters and the resume result.
 */
package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStateContinuation extends ContinuationImpl {
    public JSONObject extra;
    public Object result;
    public JSONArray array;
    public JSONObject json;
    public VoiceAssistant owner;
    public int state;
    public int index;
    public int count;
    public final VoiceAssistant service;

    public JsonStateContinuation(final VoiceAssistant service, final ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit of state changes; readChoices is re-entered with null as its first
        // argument and this continuation, and its return value is passed through.
        this.state |= Integer.MIN_VALUE;
        return this.service.readChoices(null, this);
    }
}
