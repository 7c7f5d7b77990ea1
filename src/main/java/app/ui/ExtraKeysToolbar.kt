/*
 * Builds the terminal screen in Compose: a header of session tabs and action buttons, the terminal
 * view with overlays, and two fixed rows of extra keys underneath. renderTerminalScreen gets the
 * session manager and assistant service from the App instance. It creates one TerminalInputClient,
 * bound to a new TerminalView and a shared ModifierState, and passes both down to renderKeyRows
 * and renderKey. Tab, selection, target-tab, pending-choice and keep-screen-on flows are
 * collected, so the screen recomposes when any of them changes. Every tap ends up as a call on the
 * input client, the session manager or the service.
 */
@file:JvmName("ExtraKeysToolbar")

package app.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.delay
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.speech.SpeechLambda
import com.termux.view.TerminalView
import app.terminal.ModifierState
import app.terminal.TermTab
import app.terminal.TerminalSessionManager
import sh.codetor.App
import app.terminal.TerminalInputClient
import sh.codetor.R

/**
 * Terminal extra keys toolbar - ESC, CTRL, ALT, arrows, etc.
 * Connected to TerminalInputClient for actual key events.
 */

// Keys split into rows with shared weights so each row's keys divide evenly
@JvmField
val extraKeyRows: List<List<ToolbarKey>> = listOf(
    listOf(
        ToolbarKey.Direct("ESC", KeyEvent.KEYCODE_ESCAPE),
        ToolbarKey.Exit,
        ToolbarKey.Agent("/"),
        ToolbarKey.Agent("-"),
        ToolbarKey.Agent("|"),
        ToolbarKey.Direct("\u2191", KeyEvent.KEYCODE_DPAD_UP),
        ToolbarKey.Direct("END", KeyEvent.KEYCODE_MOVE_END),
        ToolbarKey.Toggle("\u2328")
    ),
    listOf(
        ToolbarKey.Direct("TAB", KeyEvent.KEYCODE_TAB),
        ToolbarKey.Toggle("CTRL"),
        ToolbarKey.Toggle("ALT"),
        ToolbarKey.Agent("~"),
        ToolbarKey.Direct("\u2190", KeyEvent.KEYCODE_DPAD_LEFT),
        ToolbarKey.Direct("\u2193", KeyEvent.KEYCODE_DPAD_DOWN),
        ToolbarKey.Direct("\u2192", KeyEvent.KEYCODE_DPAD_RIGHT),
        ToolbarKey.Direct("\u23ce", KeyEvent.KEYCODE_ENTER)
    )
)

/**
 * Stacks each list of extraKeyRows as a 40dp row, so the two lists give an 80dp strip plus 2dp
 * padding above and below.
 */
@Composable
fun renderKeyRows(inputClient: TerminalInputClient, modifiers: ModifierState) {
    // The outer Row only adds the surface background and vertical padding, and its single weighted
    // Column takes the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.surface)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // Rows render in list order, so the list holding ESC sits on top and the one holding
            // TAB sits below it.
            extraKeyRows.forEach { row ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                ) {
                    // Each key gets weight 1f within its own row, so with eight keys per row each
                    // key is one eighth of the width. Rows line up column by column only while
                    // their key counts match.
                    row.forEach { key ->
                        renderKey(key, inputClient, modifiers, Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Draws one key as a rounded cell and routes its tap by the key's kind. The same ModifierState
 * that drives the highlight supplies the flags sent with text keys.
 */
@Composable
fun renderKey(
    key: ToolbarKey,
    inputClient: TerminalInputClient,
    modifiers: ModifierState,
    modifier: Modifier
) {
    // Only the CTRL and ALT toggles can show as latched, read from modifiers. Any other
    // toggle, such as the keyboard glyph, is never highlighted.
    val isActive = when (key) {
        is Toggle -> when (key.label) {
            "CTRL" -> modifiers.ctrlDown
            "ALT" -> modifiers.altDown
            else -> false
        }
        else -> false
    }

    // Each key remembers its own interaction source, so press state is tracked per key and
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Indication is null on the clickable below, so this pressed state and the colour it selects
    // are the only touch feedback.
    val isPressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(2.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(
                when {
                    // Active is checked before pressed, so pressing a latched CTRL or ALT keeps
                    // the accent colour instead of the pressed colour.
                    isActive -> ThemeColors.accent
                    isPressed -> ThemeColors.pressed
                    else -> ThemeColors.surfaceVariant
                }
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // Agent keys carry the current modifier flags from modifiers. A Toggle whose
                // label is neither CTRL nor ALT, the keyboard glyph, toggles the soft keyboard.
                when (key) {
                    is Code -> inputClient.dispatchSpecialKey(key.keyCode)
                    is LabeledText -> inputClient.dispatchSpecialKey(
                        key.label,
                        shift = modifiers.modShift,
                        sticky = modifiers.modSticky,
                        ctrl = modifiers.modCtrl,
                        alt = modifiers.modAlt
                    )
                    is Toggle -> when (key.label) {
                        "CTRL" -> inputClient.onCtrl(toggle = true)
                        "ALT" -> inputClient.onAlt(toggle = true)
                        else -> inputClient.toggleKeyboard()
                    }
                    is Exit -> {
                        // Send exit command: ^C then 'exit' + Enter
                        inputClient.commitText("\u0003")
                        // The interrupt is committed first so a running foreground command is
                        // stopped before the exit line is typed, and the trailing newline submits
                        // that line.
                        inputClient.commitText("exit\n")
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // On an active key the label uses the background colour so it stays readable on the accent
        // fill. maxLines 1 keeps labels such as END on one line in the narrow cell.
        Text(
            text = key.label,
            color = if (isActive) ThemeColors.background else ThemeColors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TerminalFontFamily,
            maxLines = 1
        )
    }
}

/**
 * The opt-in is needed for WindowInsets.isImeVisible, which is read further down.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderTerminalScreen() {
    val ctx = LocalContext.current

    // Both lookups cast the application context to App, so this screen works only when the
    // application class is App.
    val term = (ctx.applicationContext as App).sessions
    val service = (ctx.applicationContext as App).assistant

    // Collecting these flows makes the tab strip and the attached session follow the session
    // manager.
    val tabs by term.tabs.collectAsState()
    val activeTab by term.selectedTab.collectAsState()
    // A single ModifierState is shared by the input client and the key rows, so a CTRL latched
    // through the client also shows as highlighted on its key.
    val modifiers = remember { ModifierState() }

    // Remembered without keys, the client and its TerminalView are created once while this screen
    // stays in composition. The trailing lambda passes session events to closeSession.
    val inputClient = remember {
        TerminalInputClient(ctx, TerminalView(ctx, null).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            keepScreenOn = false
        }, modifiers) { event -> term.closeSession(event) }
    }

    // Reads the keep-screen-on preference as state, so a change in settings reaches the effect
    // below.
    val keepScreenOn = (ctx.applicationContext as App).prefs.keepScreenOn.collectAsState()
    // Keyed on the preference value, the effect runs again on every change and pushes the new
    // value to the client. It has nothing to undo, so onDispose is empty.
    DisposableEffect(keepScreenOn.value) {
        inputClient.setKeepScreenOn(keepScreenOn.value)
        onDispose { }
    }

    // Session events (new text, title, paste, bell) reach this client while the screen shows.
    DisposableEffect(inputClient) { SpeechLambda(term, 6, inputClient)(this) as DisposableEffectResult }

    // Clean up on dispose
    DisposableEffect(inputClient) {
        // Reads tabs.value directly, once, when the effect starts, so the keyboard opens on entry
        // only if a session already exists.
        if (term.tabs.value.isNotEmpty()) {
            inputClient.showKeyboard()
        }
        onDispose {
            // Leaving the screen hides the keyboard so it does not stay open over other screens.
            inputClient.hideKeyboard()
        }
    }

    // Runs once each time the screen enters composition and asks the session manager to refresh
    // its tab list.
    LaunchedEffect(Unit) {
        TerminalSessionManager.refreshTabs(term)
    }

    // Held with remember, this flag survives recomposition but resets to false when the screen
    // leaves composition.
    val showInputDialog = remember { mutableStateOf(false) }

    // Exit confirmation dialog state
    val showExitConfirmDialog = remember { mutableStateOf(false) }

    // The exit confirmation shows while its flag is true, and dismissing it clears the flag.
    if (showExitConfirmDialog.value) {
        ExitConfirmDialog(onDismiss = { showExitConfirmDialog.value = false })
    }

    // Choice dialog state
    if (service.pendingChoice.collectAsState().value != null) {
        // The choice dialog follows the service's pending choice, so it shows whenever that value
        // is non-null and dismissing asks the service to clear it.
        ChoiceDialog(onDismiss = { service.clearChoice() })
    }

    // The tab whose id equals this value gets a badge in the strip, and null means no tab is
    // badged.
    val targetTabId by service.targetTabId.collectAsState()

    if (showInputDialog.value) {
        // Submitted text and its execute flag go straight to sendText on the same client the
        // terminal view uses.
        TextInputDialog(
            onDismiss = { showInputDialog.value = false },
            onSubmit = { text, execute -> inputClient.sendText(text, execute) }
        )
    }

    // Gets the current IME visibility and toggles the keyboard through the client when tapped.
    KeyboardToggle(WindowInsets.isImeVisible) {
        inputClient.toggleKeyboard()
    }

    // Keyed on the selected tab, so every selection change, including to null, attaches that tab's
    // session to the client.
    LaunchedEffect(activeTab) {
        inputClient.attachSession(activeTab)
    }

    // The header comes first, the weighted terminal box takes all height left over, and the key
    // rows come last, so the keys always sit at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background)
    ) {
        //  Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.surface)
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both strings are resolved once per header composition and reused for every tab.
            val exitedMarker = " " + stringResource(R.string.tab_exited_marker)
            val closeLabel = stringResource(R.string.close_tab)
            // Tabs
            tabs.forEach { tab ->
                val isActive = activeTab?.let { tab.id == it.id } ?: false
                // A name with this prefix switches the tab icon to AutoAwesome, the same prefix
                // test showClaudeHint uses.
                val isClaude = tab.name.startsWith("Claude")
                // A live title reported by the session wins over the stored title.
                val tabLabel = tab.liveTitle ?: tab.title
                // A title of exactly "Linux" is hidden, so such a tab shows only its id.
                val displayLabel = if (tabLabel == "Linux") null else tabLabel

                // IntrinsicSize.Max makes the 2dp indicator bar below exactly as wide as the label
                // row.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .padding(start = 4.dp, top = 4.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(if (isActive) ThemeColors.surfaceVariant else ThemeColors.surface)
                        .clickableNoRipple {
                            term.selectTab(tab)
                        }
                ) {
                    Row(
                        modifier = Modifier.padding(start = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = when {
                                isClaude -> Icons.Filled.AutoAwesome
                                else -> Icons.Filled.Terminal
                            },
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = if (isActive) ThemeColors.accent else ThemeColors.textSecondary
                        )

                        // For example, tab id 2 with live title "vim", not flagged and not the
                        // target, renders as " 2:vim", because the empty badge still leaves the
                        // template's leading space. Labels wider than 110dp end in an ellipsis.
                        val iconBadge = if (targetTabId == null || tab.id != targetTabId) "" else " \uD83C\uDFAF"
                        val titlePrefix = displayLabel?.let { ":$it" } ?: ""
                        val exitedSuffix = if (tab.flagged) exitedMarker else ""
                        Text(
                            "$iconBadge ${tab.id}${titlePrefix}${exitedSuffix}",
                            modifier = Modifier.widthIn(max = 110.dp),
                            color = if (isActive) ThemeColors.textPrimary else ThemeColors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = if (isActive) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = TerminalFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // Close session button
                        IconButton(
                            onClick = {
                                term.closeSession(tab.session)
                            },
                            modifier = Modifier
                                .size(36.dp)
                        ) {
                            // This per-tab button closes only that tab's session and skips the
                            // confirmation used by the header close button.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = closeLabel,
                                tint = ThemeColors.textSecondary
                            )
                        }
                    }

                    // Active tab indicator
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(if (isActive) ThemeColors.accent else ThemeColors.surface)
                    )
                }
            }

            // Terminal utility buttons
            IconButton(
                onClick = {
                    showExitConfirmDialog.value = true
                }
            ) {
                // The header close button asks first, through the exit confirmation dialog.
                Icon(Icons.Default.Close, contentDescription = null, tint = ThemeColors.textSecondary)
            }

            IconButton(
                onClick = {
                    term.createSession()
                }
            ) {
                // Same action as the button in the empty state below: starts a new session.
                Icon(Icons.Default.Add, contentDescription = null, tint = ThemeColors.textSecondary)
            }

            IconButton(
                onClick = {
                    showInputDialog.value = true
                }
            ) {
                // Opens the text input dialog whose submit goes to sendText.
                Icon(Icons.Default.Edit, contentDescription = null, tint = ThemeColors.textSecondary)
            }

            // Keyboard toggle button
            IconButton(
                onClick = {
                    // Toggle keyboard key input
                    inputClient.onTabToggle()
                }
            ) {
                // The menu button calls onTabToggle on the client.
                Icon(Icons.Default.Menu, contentDescription = null, tint = ThemeColors.textSecondary)
            }
        }

        // The children overlap in the order drawn: terminal view, hint overlay, target button,
        // then the empty state on top.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Terminal view
            AndroidView(
                factory = {
                    inputClient.createTerminalView()
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
            )

            // Claude hint for the active tab
            activeTab?.let { showClaudeHint(it) }

            // Pinned to the bottom-end corner, this button asks the service to toggle the target
            // tab, which drives the badge in the tab strip.
            TargetTabButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(12.dp),
                onClick = { service.toggleTargetTab() }
            )

            // Empty state when no tabs are open
            if (tabs.isEmpty()) {
                // Drawn last in the box, the empty state fully covers the terminal view whenever
                // the tab list is empty.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .emptyStateBackground()
                        .padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty prompt with a blinking cursor stands in for a terminal that has no
                    // session.
                    PromptLine(text = "", showCursor = true, fontSize = 28.sp)
                    Text(
                        text = stringResource(R.string.terminal_empty),
                        color = ThemeColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Same effect as the header add button, so the user can start a session from
                    // here.
                    Button(
                        onClick = {
                            term.createSession()
                        }
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        }

        // Same client and ModifierState as the rest of the screen, so key taps reach the attached
        // session.
        renderKeyRows(inputClient, modifiers)
    }
}

/** Shows the Claude hint for Claude sessions. */
@Composable
fun showClaudeHint(state: TermTab) {
    // Tabs without the prefix return before any state is created, so they never show the overlay.
    if (!state.name.startsWith("Claude")) return

    // Keyed on the tab id, so each Claude tab gets its own dismissed flag. The effect below also
    // resets it when the id changes, then dismisses the hint once the session has printed
    // something or ended.
    val isDismissed = remember(state.id) { mutableStateOf(false) }

    // A new id cancels the previous polling coroutine and starts a fresh one.
    LaunchedEffect(state.id) {
        // Resetting here covers the case where the remembered flag was carried over from a
        // dismissal.
        isDismissed.value = false
        // Checks every 200ms. A missing emulator or screen counts as blank, so the loop ends only
        // once the session stops running or its transcript holds non-blank text.
        while (state.session.isRunning && state.session.emulator?.screen?.transcriptText.isNullOrBlank()) delay(200)
        isDismissed.value = true
    }

    // While shown, the overlay paints the background colour over the whole terminal area.
    if (!isDismissed.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            PromptLine(text = "claude", showCursor = true, fontSize = 18.sp)
            // The four placeholder bars below alternate widths by index: i = 0 and 2 get 0.85, i =
            // 1 and 3 get 0.6.
            VerticalSpacer(4.dp)
            // Placeholder lines of alternating width
            repeat(4) { i ->
                LoadingIndicator(
                    Modifier
                        .fillMaxWidth(if (i % 2 == 0) 0.85f else 0.6f)
                        .height(10.dp)
                )
            }
            VerticalSpacer(16.dp)
            // The title and body below come from string resources, so their text follows the
            // device locale.
            Text(
                text = stringResource(R.string.claude_hint_title),
                color = ThemeColors.textPrimary,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.claude_hint_body),
                color = ThemeColors.textSecondary,
                fontSize = 13.sp
            )
        }
    }
}
