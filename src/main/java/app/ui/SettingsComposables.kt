/*
 * Draws three settings sections from one composable function object, chosen by kind: 0 is the
 * biometric lock row, 1 is one row per tool with its install state, and any other value gives two
 * rows per service, one to run it and one for auto-start. Each row starts a reusable node, creates
 * or reuses it, pushes measure policy, locals, key hash and modifier, emits children, then calls
 * endNode. Lookups and click lambdas are kept in remembered slots and rebuilt only when their
 * inputs change. first, second and third hold a different type per kind and are cast at use.
 */
package app.ui

import lowered.M3Switch
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bridge.SetupState
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import layout.RowScopeInstance
import lowered.Layouts
import lowered.M3Button
import lowered.M3Text
import material.ProgressIndicators
import resources.StringResources
import runtime.Runtime
import app.setup2.LockManager
import app.setup2.LockMode
import app.setup2.tools
import sh.codetor.App
import app.bridge.SetupStatus
import sh.codetor.R
import units.TextUnits

/**
 * Each invoke runs the branch chosen by kind, so one class serves as the content lambda for all
 * three sections.
 */
class SettingsComposables : (Any?, Any?, Any?) -> Any? {
    /**
     * Branch selector fixed at construction: 0 for the lock row, 1 for the tools list, and
     * anything else for the services list.
     */
    @JvmField val kind: Int
    /**
     * Observable input that each branch reads: the current LockMode for kind 0, a map from tool id
     * to SetupStatus for kind 1, and a map from service id to status text otherwise.
     */
    @JvmField val state: MutableState<Any?>
    /**
     * Branch-specific inputs stored untyped; a value of the wrong type is only found when its
     * branch casts it during composition.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(
        state: MutableState<Any?>,
        refreshCounter: MutableIntState,
        app: App,
        pendingState: MutableState<Any?>
    ) {
        // The four-argument form always builds the tools list, with first as the refresh counter,
        // second as the App and third as the pending state that the remove chip passes on.
        kind = 1
        this.state = state
        first = refreshCounter
        second = app
        third = pendingState
    }

    /**
     * The caller picks kind and must fill the fields in the layout that branch casts. For kind 0,
     * first is a LockManager, second a (Any?) -> Any? and third a MutableState. For any kind
     * other than 0 or 1, first is the App, second the refresh counter and third a
     * CoroutineScope.
     */
    constructor(first: Any?, second: Any?, state: MutableState<Any?>, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.state = state
        this.third = third
    }

    /**
     * receiver is never read; composerValue must be the Composer, and changedValue must be an Int
     * bit set in kinds other than 0, where it decides whether composition may be skipped.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        return when (kind) {
            0 -> {
                // Biometric lock switch row
                val composer = composerValue as Composer
                val modifier = Modifier
                // Pads 16dp at the start and 4dp at the end, with no vertical padding, so the
                // switch sits near the right edge.
                val rowModifier = modifier.fillMaxWidth(1.0f).padding(16f.dp, 0.0f.dp, 4f.dp, 0.0f.dp)
                val centerVertically = Alignment.CenterVertically
                // Horizontal row that centers its children vertically; the title column and the
                // switch below are its two children.
                val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowNodeModifier = Layouts.materializeModifier(composer, rowModifier)
                val factory = Layouts.CONSTRUCTOR
                // The first composition creates a layout node, and later passes reuse the node
                // already at this position, so the emit order must stay the same on every pass.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                Runtime.update(setMeasurePolicy, composer, rowPolicy)
                val setLocals = Layouts.SET_LOCALS
                Runtime.update(setLocals, composer, rowLocals)
                val setKeyHash = Layouts.SET_KEY_HASH
                // The key hash is written only when the node is new or the stored value differs,
                // which avoids a redundant update on each recomposition.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Layouts.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = Layouts.SET_MODIFIER
                Runtime.update(setModifier, composer, rowNodeModifier)
                // Weight 1 with fill true gives the text column all the width the switch leaves
                // free.
                val columnModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0f, true)
                val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnNodeModifier = Layouts.materializeModifier(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.update(setMeasurePolicy, composer, columnPolicy)
                Runtime.update(setLocals, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Layouts.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Runtime.update(setModifier, composer, columnNodeModifier)
                M3Text.Text(
                    StringResources.stringResource(R.string.lock_biometric_title, composer), null, ColorTokens.PRIMARY_TEXT,
                    TextUnits.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3456, 0, 131058
                )
                M3Text.Text(
                    StringResources.stringResource(R.string.lock_biometric_subtitle, composer), null, ColorTokens.SECONDARY_TEXT,
                    TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3456, 0, 131058
                )
                // Closes the text column, so the switch that follows becomes the row's second
                // child.
                composer.endNode()
                val lockModeState = this.state
                // The switch is on only when the stored mode is BIOMETRIC; any other LockMode
                // shows it off, and a non-LockMode value would fail this cast.
                val biometric = (lockModeState.value as LockMode) == LockMode.BIOMETRIC
                composer.startReplaceGroup(368258938)
                val lockManager = first as LockManager
                val managerChanged = composer.changedInstance(lockManager)
                val onChange = second as (Any?) -> Any?
                val changed = managerChanged or composer.changed(onChange)
                var callback = composer.rememberedValue()
                if (changed || callback === Composer.Empty) {
                    // The callback captures the pending state, the manager, onChange and the lock
                    // mode state, so a toggle can reach all four.
                    callback = CheckedCallback(third as MutableState<Any?>, lockManager, onChange, lockModeState)
                    composer.updateRememberedValue(callback)
                }
                val onCheckedChange = callback as (Any?) -> Any?
                composer.endReplaceGroup()
                M3Switch.Switch(biometric, onCheckedChange, null, null, false, null, null, composer, 0, 0b1111100)
                // Closes the row node opened for this section.
                composer.endNode()
                Unit
            }
            1 -> {
                val composer = composerValue as Composer
                val changedFlags = (changedValue as Number).toInt()
                // Skips only when the 0x10 bit is set, the 0x01 bit is clear and the composer
                // allows skipping: flags 16 give 16 and skip, while 17 give 17 and recompose.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SettingsRows.sectionLabel(StringResources.stringResource(R.string.tools_header, composer), composer, 0)
                    // Every loop pass uses the same group key, so rows are matched to tools by
                    // their position in tools.
                    composer.startReplaceGroup(-914371768)
                    // One row per tool with its setup state
                    for (tool in tools) {
                        val statuses: State<Any?> = this.state
                        // A tool with no entry in the map gets a null status and a null
                        // setupState, and falls through to the branches that handle neither
                        // RUNNING, FAILED nor QUEUED.
                        val status = (statuses.value as Map<*, *>)[tool.id] as SetupStatus?
                        val setupState: SetupState? = status?.state
                        // Reading the counter in composition makes this section recompose when it
                        // is incremented, and its value is one of the keys for the cached
                        // installed flag.
                        val refresh = (first as MutableIntState).intValue
                        composer.startReplaceGroup(1422942089)
                        // isInstalled is asked again only when the refresh value or setupState
                        // differs from the last pass, or on the first pass; otherwise the cached
                        // Boolean is reused.
                        val changed = composer.changed(refresh) or composer.changed(setupState)
                        var remembered = composer.rememberedValue()
                        val empty = Composer.Empty
                        val app = second as App
                        val builtIn = tool.pinned
                        if (changed || remembered === empty) {
                            // Pinned tools count as installed, and the || short-circuit means
                            // toolInstaller is not consulted for them.
                            remembered = builtIn || app.toolInstaller.isInstalled(tool)
                            composer.updateRememberedValue(remembered)
                        }
                        val installed = remembered as Boolean
                        composer.endReplaceGroup()
                        val centerVertically = Alignment.CenterVertically
                        val modifier = Modifier
                        val spacing = 2f
                        // Only 2dp of vertical spacing between tool rows; the same 2f is passed on
                        // to the queued spinner below.
                        val rowModifier = modifier.padding(horizontal = 0.0f.dp, vertical = spacing.dp)
                        val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowNodeModifier = Layouts.materializeModifier(composer, rowModifier)
                        val factory = Layouts.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                        Runtime.update(setMeasurePolicy, composer, rowPolicy)
                        val setLocals = Layouts.SET_LOCALS
                        Runtime.update(setLocals, composer, rowLocals)
                        val setKeyHash = Layouts.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            Layouts.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        val setModifier = Layouts.SET_MODIFIER
                        Runtime.update(setModifier, composer, rowNodeModifier)
                        val columnModifier = RowScopeInstance.INSTANCE.weight(modifier, 1.0f, true)
                        val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnNodeModifier = Layouts.materializeModifier(composer, columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Runtime.update(setMeasurePolicy, composer, columnPolicy)
                        Runtime.update(setLocals, composer, columnLocals)
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            Layouts.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        Runtime.update(setModifier, composer, columnNodeModifier)
                        val titleColor = ColorTokens.PRIMARY_TEXT
                        val titleSize = TextUnits.sp(15)
                        M3Text.Text(
                            tool.name, null, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3456, 0, 131058
                        )
                        M3Text.Text(
                            StringResources.stringResource(tool.descriptionRes, composer), null,
                            ColorTokens.SECONDARY_TEXT, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3456, 0, 131058
                        )
                        val toolId = tool.id
                        // Looked up again by id to get the progress, message and log shown under
                        // the description.
                        val currentStatus = (statuses.value as Map<*, *>)[toolId] as SetupStatus?
                        if (installed) {
                            composer.startReplaceGroup(-44747090)
                            composer.endReplaceGroup()
                        } else if (setupState == SetupState.RUNNING) {
                            composer.startReplaceGroup(-1387047227)
                            val progress: Float? = currentStatus?.progress
                            val message: String? = currentStatus?.message
                            var percent: String? = null
                            if (progress != null) {
                                // Progress is treated as a fraction: 0.425 times 100 is 42.5,
                                // toInt truncates it to 42, and the text is "42%".
                                percent = (progress * 100).toInt().toString() + "%"
                            }
                            // Joins whichever of message and percent are present, for example
                            // "Downloading · 42%" or just "42%"; when both are null the result is
                            // empty.
                            var summary = listOfNotNull(message, percent).joinToString(" \u00b7 ")
                            composer.startReplaceGroup(-44735013)
                            // An empty or blank summary is replaced by the generic installing
                            // text, so the line is never blank while RUNNING.
                            if (summary.isBlank()) {
                                summary = StringResources.stringResource(R.string.tool_installing, composer)
                            }
                            composer.endReplaceGroup()
                            val accent = ColorTokens.ACCENT
                            M3Text.Text(
                                summary, null, accent, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0,
                                false, 1, 0, null, null, composer, 3456, 3072, 122866
                            )
                            // A known progress gives a determinate bar; a null progress shows an
                            // indeterminate bar in the same place.
                            if (progress != null) {
                                composer.startReplaceGroup(-44729145)
                                composer.startReplaceGroup(-44728207)
                                // The supplier wrapping progress is rebuilt only when the float
                                // changes, so the bar gets the same lambda while progress stays
                                // the same.
                                val progressChanged = composer.changed(progress)
                                var supplier = composer.rememberedValue()
                                if (progressChanged || supplier === empty) {
                                    supplier = FloatSupplier(progress, 1)
                                    composer.updateRememberedValue(supplier)
                                }
                                val progressValue = supplier as () -> Any?
                                composer.endReplaceGroup()
                                ProgressIndicators.linearProgress(
                                    progressValue,
                                    modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 4f.dp, 0.0f.dp, 0.0f.dp),
                                    accent, ColorTokens.TRACK, 0, 0.0f, null, composer, 3504
                                )
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-44721165)
                                val barModifier = modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 4f.dp, 0.0f.dp, 0.0f.dp)
                                ProgressIndicators.linearProgressIndeterminate(
                                    0.0f, 0, 438, 24, accent, ColorTokens.TRACK, composer, barModifier
                                )
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        } else if (setupState == SetupState.FAILED) {
                            composer.startReplaceGroup(-1386032814)
                            var lastLine: String? = null
                            if (currentStatus != null) {
                                // Picks the last line that is not blank, so trailing empty lines
                                // in the log are ignored; an empty or all-blank log gives null and
                                // no error text.
                                lastLine = currentStatus.log.lines().lastOrNull { !it.isBlank() }
                            }
                            if (lastLine != null) {
                                M3Text.Text(
                                    lastLine.take(140), null, ColorTokens.ERROR, TextUnits.sp(12), null, null, null,
                                    0L, null, null, 0L, 0, false, 2, 0, null, null, composer, 3456, 3072, 122866
                                )
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-44705522)
                            composer.endReplaceGroup()
                        }
                        // Closes the title and description column; what follows is the row's
                        // trailing element.
                        composer.endNode()
                        // Trailing element by priority: the installed badge comes first even while
                        // RUNNING, RUNNING alone shows nothing, QUEUED shows a spinner, and any
                        // other state, including null, shows the install button.
                        if (installed) {
                            composer.startReplaceGroup(-2131681656)
                            val badgePolicy = Layouts.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                            val badgeKeyHash = composer.compoundKeyHash
                            val badgeLocals = composer.currentCompositionLocalMap
                            val badgeNodeModifier = Layouts.materializeModifier(composer, modifier)
                            val badgeFactory = Layouts.CONSTRUCTOR
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(badgeFactory)
                            } else {
                                composer.useNode()
                            }
                            Runtime.update(Layouts.SET_MEASURE_POLICY, composer, badgePolicy)
                            Runtime.update(Layouts.SET_LOCALS, composer, badgeLocals)
                            val setBadgeKeyHash = Layouts.SET_KEY_HASH
                            if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                                Layouts.updateKeyHash(badgeKeyHash, composer, badgeKeyHash, setBadgeKeyHash)
                            }
                            Runtime.update(Layouts.SET_MODIFIER, composer, badgeNodeModifier)
                            M3Text.Text(
                                "\u2713 " + StringResources.stringResource(if (builtIn) R.string.built_in else R.string.installed, composer),
                                null, ColorTokens.ACCENT, TextUnits.sp(13), null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3456, 0, 131058
                            )
                            composer.startReplaceGroup(-44690954)
                            // A remove chip appears only for installed tools that are not pinned
                            // and whose id is one of these six; any other installed tool shows
                            // only the badge.
                            if (!builtIn && listOf("android", "node", "php", "mysql", "github", "cloudflare")
                                    .contains(toolId)) {
                                val icon = Icons.Filled.Delete
                                val label = StringResources.stringResource(R.string.remove, composer)
                                val errorColor = ColorTokens.ERROR
                                composer.startReplaceGroup(-44684382)
                                val toolChanged = composer.changedInstance(tool)
                                var click = composer.rememberedValue()
                                if (toolChanged || click === empty) {
                                    // Remembered per tool instance; it captures the pending state
                                    // held in third for this kind.
                                    click = actions.ClickCallback(tool, 5, third as MutableState<Any?>)
                                    composer.updateRememberedValue(click)
                                }
                                val onClick = click as () -> Any?
                                composer.endReplaceGroup()
                                SettingsRows.actionChip(icon, label, false, errorColor, onClick, composer, 3072, 4)
                            }
                            composer.endReplaceGroup()
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else if (setupState == SetupState.RUNNING) {
                            composer.startReplaceGroup(-2131656881)
                            composer.endReplaceGroup()
                        } else if (setupState == SetupState.QUEUED) {
                            composer.startReplaceGroup(-2131652602)
                            val spinnerModifier = modifier.size(20f.dp)
                            // Fixed 20dp spinner in the accent color while the tool waits its
                            // turn.
                            ProgressIndicators.circularProgress(
                                spacing, 0, 438, 24, ColorTokens.ACCENT, 0L, composer, spinnerModifier
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-2131648595)
                            composer.startReplaceGroup(-2131648016)
                            // The install callback is rebuilt only when the App or the tool
                            // instance changes, so recompositions between those keep the same
                            // onClick.
                            val clickChanged = composer.changedInstance(app) or composer.changedInstance(tool)
                            var click = composer.rememberedValue()
                            if (clickChanged || click === empty) {
                                click = actions.ClickCallback(app, 6, tool)
                                composer.updateRememberedValue(click)
                            }
                            val onClick = click as () -> Any?
                            composer.endReplaceGroup()
                            M3Button.Button(
                                onClick, null, false, null, null, null, null, null, null,
                                ComposableLambdas.remember(1754006376, ButtonContent(setupState, 3), composer),
                                composer, 805306368, 510
                            )
                            composer.endReplaceGroup()
                        }
                        // Closes this tool's row node before the next tool is drawn.
                        composer.endNode()
                    }
                    // Closes the shared group of the loop and adds the footer label after the last
                    // tool.
                    composer.endReplaceGroup()
                    SettingsRows.sectionLabel(StringResources.stringResource(R.string.tools_footer, composer), composer, 0)
                }
                Unit
            }
            else -> {
                val composer = composerValue as Composer
                val changedFlags = (changedValue as Number).toInt()
                // Same skip test as the tools list: flags with 0x10 set and 0x01 clear skip while
                // the composer allows it.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(187148477)
                    val app = first as App
                    // One row per service with a run switch and an auto-start switch
                    for (service in app.serviceManager().items) {
                        val refreshCounter = second as MutableIntState
                        val refresh = refreshCounter.intValue
                        val statuses: State<Any?> = this.state
                        val statusMap = statuses.value as Map<*, *>
                        composer.startReplaceGroup(361539260)
                        // isRunning is queried again only when the refresh counter or the status
                        // map changes, or on the first pass; otherwise the cached flag drives the
                        // switch and color.
                        val changed = composer.changed(refresh) or composer.changed(statusMap)
                        var remembered = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (changed || remembered === empty) {
                            remembered = app.serviceManager().isRunning(service.id)
                            composer.updateRememberedValue(remembered)
                        }
                        val running = remembered as Boolean
                        composer.endReplaceGroup()
                        val centerVertically = Alignment.CenterVertically
                        val modifier = Modifier
                        val arrangement = Arrangement.Start
                        val rowPolicy = Layouts.rowMeasurePolicy(arrangement, centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowNodeModifier = Layouts.materializeModifier(composer, modifier)
                        val factory = Layouts.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = Layouts.SET_MEASURE_POLICY
                        Runtime.update(setMeasurePolicy, composer, rowPolicy)
                        val setLocals = Layouts.SET_LOCALS
                        Runtime.update(setLocals, composer, rowLocals)
                        val setKeyHash = Layouts.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            Layouts.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        val setModifier = Layouts.SET_MODIFIER
                        Runtime.update(setModifier, composer, rowNodeModifier)
                        val rowScope = RowScopeInstance.INSTANCE
                        val columnModifier = rowScope.weight(modifier, 1.0f, true)
                        val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnNodeModifier = Layouts.materializeModifier(composer, columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Runtime.update(setMeasurePolicy, composer, columnPolicy)
                        Runtime.update(setLocals, composer, columnLocals)
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            Layouts.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        Runtime.update(setModifier, composer, columnNodeModifier)
                        M3Text.Text(
                            service.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070
                        )
                        val serviceId = service.id
                        // Text from the status map wins, and a missing or null entry falls back to
                        // the service's own detail text.
                        var statusText = (statuses.value as Map<*, *>)[serviceId] as String?
                        if (statusText == null) {
                            app.serviceManager()
                            statusText = service.detail
                        }
                        SettingsRows.statusText(
                            statusText, null, if (running) ColorTokens.ACCENT else ColorTokens.SECONDARY_TEXT,
                            composer, 0, 2
                        )
                        composer.endNode()
                        composer.startReplaceGroup(-145225045)
                        val coroutineScope = third as CoroutineScope
                        // The run toggle is rebuilt when the scope, the App or the service
                        // changes. The refresh counter is captured but is not a key, so a new
                        // counter instance alone keeps the old lambda.
                        val toggleChanged = composer.changedInstance(coroutineScope) or
                            composer.changedInstance(app) or composer.changed(service)
                        var toggle = composer.rememberedValue()
                        if (toggleChanged || toggle === empty) {
                            toggle = CheckedCallback(coroutineScope, app, service, refreshCounter, 3)
                            composer.updateRememberedValue(toggle)
                        }
                        val onToggle = toggle as (Any?) -> Any?
                        composer.endReplaceGroup()
                        M3Switch.Switch(running, onToggle, null, null, false, null, null, composer, 0, 0b1111100)
                        // Closes the status row; the auto-start row is emitted next as a sibling
                        // node using the same factory.
                        composer.endNode()
                        val autoRowPolicy = Layouts.rowMeasurePolicy(arrangement, centerVertically, composer, 48)
                        val autoKeyHash = composer.compoundKeyHash
                        val autoLocals = composer.currentCompositionLocalMap
                        val autoNodeModifier = Layouts.materializeModifier(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Runtime.update(setMeasurePolicy, composer, autoRowPolicy)
                        Runtime.update(setLocals, composer, autoLocals)
                        if (composer.inserting || composer.rememberedValue() != autoKeyHash) {
                            Layouts.updateKeyHash(autoKeyHash, composer, autoKeyHash, setKeyHash)
                        }
                        Runtime.update(setModifier, composer, autoNodeModifier)
                        // With no change keys, this State is created once per slot from the
                        // preference "auto_" + id (for id web the key is auto_web, default false),
                        // and is not read from preferences again on later passes.
                        composer.startReplaceGroup(-145218369)
                        var autoState = composer.rememberedValue()
                        if (autoState === empty) {
                            val manager = app.serviceManager()
                            val key = "auto_" + serviceId
                            autoState = mutableStateOf(
                                (manager.prefs as SharedPreferences).getBoolean(key, false),
                                structuralEqualityPolicy()
                            )
                            composer.updateRememberedValue(autoState)
                        }
                        val autoStart: State<Any?> = autoState as MutableState<Any?>
                        composer.endReplaceGroup()
                        M3Text.Text(
                            StringResources.stringResource(R.string.service_autostart, composer), rowScope.weight(modifier, 1.0f, true),
                            ColorTokens.SECONDARY_TEXT, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 384, 0, 131064
                        )
                        val autoEnabled = autoStart.value as Boolean
                        composer.startReplaceGroup(-145212042)
                        // The auto-start callback is rebuilt when the App or service changes; it
                        // captures the same autoStart State that the switch reads.
                        val autoChanged = composer.changedInstance(app) or composer.changed(service)
                        var autoToggle = composer.rememberedValue()
                        if (autoChanged || autoToggle === empty) {
                            autoToggle = StateCheckedCallback(app, service, autoStart, 2)
                            composer.updateRememberedValue(autoToggle)
                        }
                        val onAutoToggle = autoToggle as (Any?) -> Any?
                        composer.endReplaceGroup()
                        M3Switch.Switch(autoEnabled, onAutoToggle, null, null, false, null, null, composer, 0, 0b1111100)
                        composer.endNode()
                    }
                    // Closes the shared group of the loop and adds the footer label after the last
                    // service.
                    composer.endReplaceGroup()
                    SettingsRows.sectionLabel(StringResources.stringResource(R.string.services_footer, composer), composer, 0)
                }
                Unit
            }
        }
    }
}
