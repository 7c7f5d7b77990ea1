package app.assistant

import org.json.JSONArray
import util.ToolSchemas

/** The assistant's tool schemas (`{name, description, parameters}`), one per tool. */
object ToolDefinitions {

    /**
     * Each ToolSchemas.tool call takes a name, a description, then parameter-name to description
     * pairs. The descriptions are read by the model when it chooses a tool, so their wording
     * (NEVER, ONLY, defaults) changes which tool it picks. For run_claude, "target", "new" and
     * "resume" are keywords, and any other value is treated as a tab name. The app_action action
     * values listed are the only ones the schema describes.
     */
    val tools: JSONArray = JSONArray()
        .put(
            ToolSchemas.tool(
                "answer",
                "Say something to the user WITHOUT doing any work: ONLY pure greetings or " +
                    "small talk. NEVER use this to ask a clarifying question about a task, " +
                    "and NEVER for anything that needs action or fresh data (servers, files, " +
                    "code, sites, the phone, apps, sending messages/SMS, internet lookups) — " +
                    "that is run_claude (Claude asks for missing details itself). Never claim " +
                    "here that you did or started something.",
                "text" to "The spoken reply (1-2 short sentences, in the user's language)",
            ),
        )
        .put(
            ToolSchemas.tool(
                "run_claude",
                "Give a task to Claude Code — it runs in a visible terminal tab (the user " +
                    "watches it live). Claude runs on the phone: terminal, SSH to servers, " +
                    "code, sites, controlling the phone (opening apps, writing to WhatsApp). " +
                    "target=target → write to the assistant's target (🎯) Claude tab (default). " +
                    "target=new → new tab (only if the user says 'new'). target=tab name " +
                    "(e.g. 'Claude 2') → that tab. target=resume → list of old (closed) conversations.",
                "task" to "Short note on what the user wants (the user's exact words are " +
                    "sent to Claude separately — do NOT translate or rename people/places)",
                "target" to "target | new | resume | tab name (e.g. Claude 2)",
            ),
        )
        .put(
            ToolSchemas.tool(
                "read_tab",
                "Read the latest text on a terminal/Claude tab's screen. Use it when the " +
                    "user asks what happened, whether Claude finished, what it found, or " +
                    "the status of a task. Empty target = the tab on screen.",
                "target" to "tab name/number, or empty for the tab on screen",
            ),
        )
        .put(
            ToolSchemas.tool(
                "set_target",
                "Change the assistant's target Claude tab (voice commands will go there).",
                "target" to "tab name/number (e.g. Claude 2)",
            ),
        )
        .put(
            ToolSchemas.tool(
                "switch_tab",
                "Show another tab on screen: tab name/number (e.g. 'Claude 1', 'Linux') " +
                    "or 'assistant' (the chat tab).",
                "target" to "tab name/number or assistant",
            ),
        )
        .put(
            ToolSchemas.tool(
                "app_action",
                "Codetor app command: connect_server (target=server name), " +
                    "open_tab (target: terminal/servers/keys/files/sites/adb/settings), " +
                    "new_terminal, run_snippet (target=snippet name).",
                "action" to "connect_server | open_tab | new_terminal | run_snippet",
                "target" to "server/tab/snippet name",
            ),
        )
}
