/*
 * Renders several Compose UI pieces from one object that acts as a three-argument function: the
 * first argument is a padding value or a layout scope, the second is the Composer and the third is
 * the Int of change flags, and kind chooses which body runs. Kind 0 builds a full-size container
 * that shows one screen picked by the ScreenState mode and then the overlays. Kind 1 builds a
 * bordered speech bar with two assistant buttons, kind 2 a text button for a lazy list item, and
 * kind 3 an icon-and-label row. Any other kind builds the Claude CLI settings section with install
 * progress, account, install or update, and sign-out. Every body works directly against the
 * Composer's slot table, so each branch must open and close its groups and read its remembered
 * slots in the same order on every composition; all lasting state sits in those remembered slots,
 * not in the three fields.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.bridge.ProotRunner
import app.bridge.SetupState
import app.bridge.SetupStatus
import androidx.compose.foundation.layout.BoxAlign
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibilityScope
import lambdas.ComposableLambdas
import core.ModifierLambda
import effects.ScopeFactory
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext
import layout.LayoutHelpers
import layout.RowScopeInstance
import lowered.Layouts
import lowered.M3AlertDialog
import lowered.M3Button
import lowered.M3Icon
import lowered.M3Text
import material.ProgressIndicators
import org.json.JSONObject
import resources.StringResources
import runtime.Runtime
import runtime.ScopeHolder
import sh.codetor.App
import app.assistant.VoiceAssistant
import app.assistant.SpeakerLambda
import support.Groups
import toggles.ToggleLambda
import ui.ModifierOps
import units.TextUnits
import sh.codetor.R

/**
 * Hosts several composable bodies in one three-argument function, picked by kind. What extra and arg must
 * hold depends on kind, and a wrong type throws ClassCastException at the cast that first reads
 * it.
 */
class ScreenLambda(
    val extra: Any?,
    val kind: Int,
    val arg: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The Boolean is ignored, and the parameters come in a different order from the primary
     * constructor: kind, arg, extra here become extra, kind, arg there.
     */
    constructor(kind: Int, arg: Any?, extra: Any?, flag: Boolean) : this(extra, kind, arg)

    /**
     * p1 is the padding or scope, p2 must be the Composer and p3 a Number holding the change
     * flags. Every branch returns Unit, whichever kind runs.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // The Modifier companion, used as the empty starting point for each modifier chain built
        // below.
        val emptyModifier = Modifier
        // Composer.Empty is the sentinel that rememberedValue returns for a slot that has never
        // been written, so comparing with it marks a first composition.
        val empty = Composer.Empty
        val result =
            when (kind) {
                // Full-screen host: p1 is the Scaffold-style PaddingValues, arg a MutableState
                // holding a ScreenState, and extra the two-argument action callback passed on to
                // the chosen screen.
                0 -> {
                    val padding = p1 as PaddingValues
                    val composer = p2 as Composer
                    val changed = (p3 as Number).toInt()
                    // When bits 1–2 of changed are 0, the caller did not know whether padding
                    // changed, so this asks the composer and sets 4 (changed) or 2 (same);
                    // otherwise it keeps what the caller reported.
                    val flags = if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                    // The body is skipped only when the flags masked with 0x13 equal 18 and the
                    // composer allows skipping. For example, flags 18 with padding unchanged skip,
                    // while flags 2 or 20 compose the body again.
                    if ((flags and 0x13) == 18 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        val paddedModifier = emptyModifier.padding(padding)
                        // The modifiers apply in this order: the incoming padding, the composed
                        // ModifierLambda built from the same padding, the IME padding, and finally
                        // fillMaxSize.
                        val modifier =
                            LayoutHelpers
                                .imePadding(
                                    ModifierOps.composed(
                                        paddedModifier,
                                        ModifierLambda(padding, 5),
                                    ),
                                ).then(Modifier.fillMaxSize())
                        // TopStart is the default position for children; the overlays further down
                        // set their own Center alignment.
                        val policy = Layouts.boxMeasurePolicy(Alignment.TopStart, false)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = Layouts.materializeModifier(composer, modifier)
                        val constructor = Layouts.CONSTRUCTOR
                        // Opens a reusable layout node; the children composed before endNode
                        // become its children, so the screen and the overlays must stay between
                        // this call and endNode.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            // On first composition the node is built with Layouts.CONSTRUCTOR; on
                            // later ones useNode reuses the existing node so that its state
                            // carries over.
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Runtime.update(Layouts.SET_MEASURE_POLICY, composer, policy)
                        Runtime.update(Layouts.SET_LOCALS, composer, locals)
                        val setKeyHash = Layouts.SET_KEY_HASH
                        // The key hash is written only on insert or when it differs from the
                        // stored one, which avoids a node update on every recomposition.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                        // Casting fails with ClassCastException if arg is not a MutableState or
                        // its value is not a ScreenState.
                        val screenState = arg as MutableState<Any?>
                        // The ordinal selects the screen: 1 goes to renderPrimary, 4 to
                        // renderSecondary, 8 to AltScreens.render and every other ordinal to
                        // DefaultPanel. Reading value here subscribes this composition to changes
                        // in the state.
                        val mode = (screenState.value as ScreenState).mode().ordinal
                        val onAction = extra as (Any?, Any?) -> Any?
                        if (mode != 1) {
                            if (mode != 4) {
                                if (mode != 8) {
                                    // Each screen sits in its own replace group with a distinct
                                    // key, so a change of mode throws away the old screen's slots
                                    // instead of matching them against another screen's layout.
                                    composer.startReplaceGroup(-1586359958)
                                    DefaultPanel.show(0, composer)
                                    composer.endReplaceGroup()
                                } else {
                                    composer.startReplaceGroup(-1586361797)
                                    AltScreens.render(screenState.value as ScreenState, onAction, composer, 0)
                                    composer.endReplaceGroup()
                                }
                            } else {
                                composer.startReplaceGroup(-1586363630)
                                MainScreens.renderSecondary(screenState.value as ScreenState, onAction, composer, 0)
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(-1586365417)
                            MainScreens.renderPrimary(screenState.value as ScreenState, onAction, composer, 0)
                            composer.endReplaceGroup()
                        }
                        // Composed after the screen and centred in the same container; in a
                        // Compose layout a later child draws above an earlier one.
                        Overlays.show(BoxAlign.align(emptyModifier, Alignment.Center), composer, 0)
                        // Closes the node opened by startReusableNode; this must come after every
                        // child, including the overlays.
                        composer.endNode()
                    }
                    Unit
                }
                // Speech bar: arg is a MutableState whose value is the label String or null, and
                // extra must be a VoiceAssistant. This branch never skips, and it reads the flag
                // Int only for the cast.
                1 -> {
                    p1 as AnimatedVisibilityScope
                    val composer = p2 as Composer
                    (p3 as Number).toInt()
                    val outerPadding = 10f
                    // The outer spacing is 10dp horizontal and 6dp vertical at full width; it
                    // comes before the background, so it stays outside the coloured shape.
                    val modifier = emptyModifier.padding(horizontal = outerPadding.dp, vertical = 6f.dp).fillMaxWidth(1.0f)
                    val background = Palette.SURFACE
                    val radius = 14f
                    // The background and a 1-unit BORDER-coloured outline share the same 14dp
                    // rounded shape, so the fill and the outline line up.
                    val bordered =
                        Borders.border(
                            background(modifier, background, RoundedCornerShape(radius.dp)),
                            1f,
                            Palette.BORDER,
                            RoundedCornerShape(radius.dp),
                        )
                    val inset = 4f
                    // Positional padding of start, top, end, bottom: 14dp on the start (reusing
                    // the corner radius) and 4dp on the other three sides, inside the border.
                    val rowModifier = bordered.padding(radius.dp, inset.dp, inset.dp, inset.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // The row places its children from the start and centres them vertically; the
                    // same node setup as in kind 0 follows.
                    val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Layouts.materializeModifier(composer, rowModifier)
                    val constructor = Layouts.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Runtime.update(Layouts.SET_MEASURE_POLICY, composer, rowPolicy)
                    Runtime.update(Layouts.SET_LOCALS, composer, locals)
                    val setKeyHash = Layouts.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                    // The RowScope instance supplies weight for the label, which needs a row
                    // scope.
                    val rowScope = RowScopeInstance.INSTANCE
                    M3Text.Text(
                        "\ud83d\udd0a",
                        null,
                        0L,
                        TextUnits.sp(16),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3078,
                        0,
                        131062,
                    )
                    // A null label shows as an empty string. The label takes weight 1 with fill,
                    // so it takes up the space left over and pushes the two buttons to the end of
                    // the row.
                    val label = (arg as MutableState<Any?>).value as String?
                    M3Text.Text(
                        label ?: "",
                        rowScope.weight(emptyModifier, 1.0f, true).padding(horizontal = outerPadding.dp, vertical = 0.0f.dp),
                        Palette.TEXT,
                        TextUnits.sp(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        3120,
                        120816,
                    )
                    // The keyed replace group isolates this remembered click lambda from the
                    // second button's slots.
                    composer.startReplaceGroup(1599451648)
                    val speaker = extra as VoiceAssistant
                    // changedInstance uses one slot to record the speaker, and rememberedValue
                    // then reads the next one; this order must be kept. A new SpeakerLambda is
                    // stored only on first composition or when extra is a different VoiceAssistant
                    // instance.
                    val firstChanged = composer.changedInstance(speaker)
                    var firstSource = composer.rememberedValue()
                    if (firstChanged || firstSource === empty) {
                        firstSource = SpeakerLambda(8, speaker)
                        composer.updateRememberedValue(firstSource)
                    }
                    val firstAction = firstSource as () -> Any?
                    composer.endReplaceGroup()
                    // The button gets the same lambda object across recompositions unless the
                    // speaker changed, so its click handler stays stable.
                    M3Button.TextButton(firstAction, null, false, null, null, null, null, null, null, SpeechBarLabels.PRIMARY, composer, 805306368, 510)
                    // The second button repeats the pattern with its own group key and
                    // SpeakerLambda kind 9, so the two cached lambdas never share a slot.
                    composer.startReplaceGroup(1599459581)
                    val secondChanged = composer.changedInstance(speaker)
                    var secondSource = composer.rememberedValue()
                    if (secondChanged || secondSource === empty) {
                        secondSource = SpeakerLambda(9, speaker)
                        composer.updateRememberedValue(secondSource)
                    }
                    val secondAction = secondSource as () -> Any?
                    composer.endReplaceGroup()
                    M3Button.TextButton(secondAction, null, false, null, null, null, null, null, null, SpeechBarLabels.SECONDARY, composer, 805306368, 510)
                    // Ends the row node after both buttons; the glyph, label and buttons are its
                    // children in that order.
                    composer.endNode()
                    Unit
                }
                // Lazy-list item button: arg must be a MutableState and extra a List that supplies
                // the button content.
                2 -> {
                    p1 as LazyItemScope
                    val composer = p2 as Composer
                    // Only bits 0 and 4 are checked: 16 means skippable, and if the composer
                    // agrees the whole body is skipped; 17 (forced) or 0 runs the body.
                    val flags = (p3 as Number).toInt() and 0x11
                    if (flags != 16 || !composer.skipping) {
                        composer.startReplaceGroup(1204988691)
                        // The click lambda is created once and never rebuilt, so it keeps the arg
                        // state from first composition even if a later invoke passes another
                        // state.
                        var clickSource = composer.rememberedValue()
                        if (clickSource === empty) {
                            clickSource = ToggleLambda(arg as MutableState<Any?>, 23)
                            composer.updateRememberedValue(clickSource)
                        }
                        // The button has 8dp of start padding, and its content is a ListContent
                        // over extra wrapped by ComposableLambdas.remember under a fixed key.
                        val onClick = clickSource as () -> Any?
                        composer.endReplaceGroup()
                        M3Button.TextButton(
                            onClick,
                            Modifier.padding(8f.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdas.remember(-1925089292, ListContent(extra as List<*>, 2), composer),
                            composer,
                            805306422,
                            508,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                }
                // Icon-and-label row content: extra must be an ImageVector and arg a String; p1 is
                // only checked to be a RowScope.
                3 -> {
                    p1 as androidx.compose.foundation.layout.RowScope
                    val composer = p2 as Composer
                    val flags = (p3 as Number).toInt() and 0x11
                    // Same skip rule as kind 2: masked flags of 16 with a skipping composer leave
                    // the previous output in place.
                    if (flags != 16 || !composer.skipping) {
                        val base = Modifier
                        val modifier = base.size(18f.dp)
                        val tint = Palette.SUBTLE
                        // An 18dp icon in the SUBTLE colour with no content description, followed
                        // by a 13sp label with 8dp of start padding in the TEXT colour.
                        M3Icon.Icon(extra as ImageVector, null, modifier, tint, composer, 3504, 0)
                        val fontSize = TextUnits.sp(13)
                        val labelModifier = base.padding(8f.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp)
                        val color = Palette.TEXT
                        M3Text.Text(
                            arg as String,
                            labelModifier,
                            color,
                            fontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3504,
                            3120,
                            120816,
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                }
                else -> {
                    // Claude CLI settings section inside a column: arg must be the App and extra
                    // the two-argument action callback. Any kind other than 0–3, negative ones
                    // included, lands here.
                    p1 as ColumnScope
                    val composer = p2 as Composer
                    // Same skip rule as kinds 2 and 3; when skipped, no flows are collected and no
                    // file is read on that pass.
                    val flags = (p3 as Number).toInt() and 0x11
                    if (flags != 16 || !composer.skipping) {
                        val app = arg as App
                        // The status is collected before the branch, so both the progress view and
                        // the plain caption show the same text.
                        val status = Runtime.collectAsState(app.claudeStatusView, composer)
                        // While the checking flow is true, only a caption with the status is
                        // shown; once it turns false, the spinner row and a progress bar replace
                        // it.
                        if (!(Runtime.collectAsState(app.claudeCheckingView, composer).value as Boolean)) {
                            composer.startReplaceGroup(-1274654879)
                            // The installer states are a map keyed by tool name. A claude entry in
                            // RUNNING state takes priority; otherwise an mcp entry in RUNNING
                            // state is used, and if neither is running, task is null.
                            val states = Runtime.collectAsState(app.toolInstaller.statesView as StateFlow<*>, composer)
                            val running = SetupState.RUNNING
                            // the running claude task, else the running mcp task
                            val task =
                                ((states.value as Map<*, *>)["claude"] as SetupStatus?)?.takeIf { it.state == running }
                                    ?: ((states.value as Map<*, *>)["mcp"] as SetupStatus?)?.takeIf { it.state == running }
                            // A null progress, whether because no task is running or because the
                            // task reports none, leads to the indeterminate bar further down.
                            val progress: Float? = task?.progress
                            val verticalAlignment = Alignment.CenterVertically
                            val spacing = 2f
                            // The row has 2dp of vertical padding; the spinner's stroke argument
                            // reuses the same 2f value.
                            val rowModifier = emptyModifier.padding(horizontal = 0.0f.dp, vertical = spacing.dp)
                            val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                            val keyHash = composer.compoundKeyHash
                            val locals = composer.currentCompositionLocalMap
                            val materialized = Layouts.materializeModifier(composer, rowModifier)
                            val constructor = Layouts.CONSTRUCTOR
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Runtime.update(Layouts.SET_MEASURE_POLICY, composer, rowPolicy)
                            Runtime.update(Layouts.SET_LOCALS, composer, locals)
                            val setKeyHash = Layouts.SET_KEY_HASH
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                Layouts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                            }
                            Runtime.update(Layouts.SET_MODIFIER, composer, materialized)
                            val spinnerModifier = emptyModifier.size(18f.dp)
                            val accent = Palette.SUBTLE
                            // The spinner is shown whenever checking is false, even when no task
                            // is running.
                            ProgressIndicators.circularProgress(spacing, 0, 438, 24, accent, 0L, composer, spinnerModifier)
                            LayoutHelpers.spacer(composer, Modifier.width(10f.dp))
                            val statusText = status.value as String?
                            var percentText = ""
                            // Progress is a 0–1 fraction turned into whole percent by truncation:
                            // 0.427 gives "  42%" and 0.999 gives "  99%".
                            if (progress != null) {
                                val formatted = "  " + (progress * 100).toInt() + "%"
                                if (formatted != null) {
                                    percentText = formatted
                                }
                            }
                            // The percent text is appended to the status caption, so it updates as
                            // the task reports progress.
                            SettingRows.caption(statusText + percentText, null, accent, composer, 384, 2)
                            composer.endNode()
                            // The bar is composed below the row, outside its node, as the next
                            // child of the enclosing column.
                            if (progress != null) {
                                composer.startReplaceGroup(374549227)
                                composer.startReplaceGroup(374550192)
                                // changed(progress) uses a slot before rememberedValue reads the
                                // next one; a new ProgressLambda is made only when the fraction
                                // differs from the previous composition.
                                val progressChanged = composer.changed(progress)
                                var progressSource = composer.rememberedValue()
                                if (progressChanged || progressSource === empty) {
                                    progressSource = ProgressLambda(progress, 0)
                                    composer.updateRememberedValue(progressSource)
                                }
                                val progressValue = progressSource as () -> Any?
                                composer.endReplaceGroup()
                                ProgressIndicators.linearProgress(
                                    progressValue,
                                    emptyModifier.fillMaxWidth(1.0f).padding(horizontal = 0.0f.dp, vertical = 6f.dp),
                                    accent,
                                    Palette.SURFACE,
                                    0,
                                    0.0f,
                                    null,
                                    composer,
                                    3504,
                                )
                                composer.endReplaceGroup()
                            } else {
                                // With no known progress, the same modifier and colours are used
                                // for an indeterminate bar, so the layout does not jump when a
                                // fraction arrives.
                                composer.startReplaceGroup(374555831)
                                val barModifier = emptyModifier.fillMaxWidth(1.0f).padding(horizontal = 0.0f.dp, vertical = 6f.dp)
                                ProgressIndicators.linearProgressIndeterminate(0.0f, 0, 438, 24, accent, Palette.SURFACE, composer, barModifier)
                                composer.endReplaceGroup()
                            }
                            // Closes the outer group opened for the not-checking branch; the
                            // determinate and indeterminate paths each balanced their own inner
                            // group first.
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1273516838)
                            // While checking, the status text is shown on its own in the SUBTLE
                            // colour.
                            SettingRows.caption(status.value as String?, null, Palette.SUBTLE, composer, 384, 2)
                            composer.endReplaceGroup()
                        }
                        // The heading and everything after it are composed whether or not a check
                        // is running.
                        SettingRows.heading(StringResources.stringResource(R.string.claude_cli_title, composer), composer, 0)
                        composer.startReplaceGroup(374568298)
                        // The counter is created once and kept for the life of this slot; its
                        // value keys both the account lookup and the install lookup below.
                        var counterSource = composer.rememberedValue()
                        if (counterSource === empty) {
                            counterSource = mutableIntStateOf(0)
                            composer.updateRememberedValue(counterSource)
                        }
                        val refreshCounter = counterSource as MutableIntState
                        // The result of Groups.restartReplaceGroup is treated like a remembered
                        // slot: when it is the empty sentinel, a CounterLambda over the counter is
                        // stored once.
                        var resumeSource = Groups.restartReplaceGroup(374570536, composer, false)
                        if (resumeSource === empty) {
                            resumeSource = CounterLambda(refreshCounter, 5)
                            composer.updateRememberedValue(resumeSource)
                        }
                        val onResume = resumeSource as (Any?) -> Any?
                        composer.endReplaceGroup()
                        // Registers the cached lambda with RefreshEffect; it is handed the same
                        // counter that keys the lookups further down.
                        RefreshEffect.register(null, onResume, composer, 390)
                        // The coroutine scope holder is created once from ScopeFactory and
                        // remembered; its scope is later handed to the sign-out confirm content.
                        val scopeSource = composer.rememberedValue()
                        val scope =
                            (
                                (if (scopeSource === empty) ScopeFactory.create(EmptyCoroutineContext, composer).also { composer.updateRememberedValue(it) } else scopeSource)
                                    as ScopeHolder
                            ).scope
                        // Reading intValue subscribes this composition to the counter, so any
                        // change recomposes the section and makes both keyed lookups below run
                        // again.
                        val accountKey = refreshCounter.intValue
                        composer.startReplaceGroup(374573646)
                        // The account lookup reruns only when the counter value differs from the
                        // one in its slot, not on every recomposition.
                        val accountChanged = composer.changed(accountKey)
                        var accountSource = composer.rememberedValue()
                        if (accountChanged || accountSource === empty) {
                            // When the CLI is not installed, no account is looked up and the
                            // remembered result is null.
                            val claude = app.claude
                            accountSource =
                                if (!claude.isInstalled()) {
                                    null
                                } else {
                                    // account e-mail from the Claude CLI config
                                    runCatching {
                                        // Reads the JSON config from inside the guest filesystem
                                        // through the ProotRunner backend. A missing file,
                                        // malformed JSON or a backend of another type throws, and
                                        // runCatching turns that into null.
                                        val account =
                                            JSONObject(
                                                (claude.backend as ProotRunner).guestFile("/root/.claude.json").readText(),
                                            ).optJSONObject("oauthAccount")
                                        if (account != null) {
                                            // optString returns an empty string when the key is
                                            // missing, so a missing or blank address is stored as
                                            // null and no signed-in caption is shown.
                                            val email: String? = account.optString("emailAddress")
                                            if (email == null || email.isBlank()) null else email
                                        } else {
                                            null
                                        }
                                    }.getOrNull()
                                }
                            // The result, including null, is stored, so the file is not read again
                            // until the counter changes.
                            composer.updateRememberedValue(accountSource)
                        }
                        val claudeAccount = accountSource as String?
                        composer.endReplaceGroup()
                        // The installed flag is cached under the same counter, so it stays fixed
                        // until the counter moves even if the installation changes in the
                        // meantime.
                        val installKey = refreshCounter.intValue
                        composer.startReplaceGroup(374575603)
                        val installChanged = composer.changed(installKey)
                        var installedSource = composer.rememberedValue()
                        if (installChanged || installedSource === empty) {
                            installedSource = app.claude.isInstalled()
                            composer.updateRememberedValue(installedSource)
                        }
                        // A Boolean is stored on every path, so this cast holds whenever the slot
                        // was just written.
                        val installed = installedSource as Boolean
                        composer.endReplaceGroup()
                        // Both paths close this group exactly once: the not-installed path after
                        // its button, and the installed path right away before its own groups.
                        composer.startReplaceGroup(374580696)
                        val onAction = extra as (Any?, Any?) -> Any?
                        if (!installed) {
                            // A new install lambda is made only when the callback changes;
                            // CallbackLambda kind 1 wraps extra for the install button.
                            composer.startReplaceGroup(374582006)
                            val callbackChanged = composer.changed(onAction)
                            var installSource = composer.rememberedValue()
                            if (callbackChanged || installSource === empty) {
                                installSource = CallbackLambda(onAction, 1)
                                composer.updateRememberedValue(installSource)
                            }
                            val install = installSource as () -> Any?
                            composer.endReplaceGroup()
                            M3Button.Button(
                                install,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ClaudeSectionContent.INSTALL_LABEL,
                                composer,
                                805306368,
                                510,
                            )
                            composer.endReplaceGroup()
                        } else {
                            // On the installed path the group closes at once, so the update button
                            // and the sign-out controls sit outside it.
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(374588994)
                            val callbackChanged = composer.changed(onAction)
                            var updateSource = composer.rememberedValue()
                            if (callbackChanged || updateSource === empty) {
                                updateSource = CallbackLambda(onAction, 2)
                                composer.updateRememberedValue(updateSource)
                            }
                            val update = updateSource as () -> Any?
                            composer.endReplaceGroup()
                            M3Button.Button(
                                update,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ClaudeSectionContent.UPDATE_LABEL,
                                composer,
                                805306368,
                                510,
                            )
                            // The signed-in caption appears only when an account address was
                            // found; the group opened here closes after the dialog state is
                            // remembered.
                            composer.startReplaceGroup(374593034)
                            val account: String? = claudeAccount
                            if (account != null) {
                                val args = arrayOf<Any>(account)
                                SettingRows.caption(StringResources.stringResource(R.string.claude_signed_in_as, args, composer), null, Palette.SUBTLE, composer, 384, 2)
                            }
                            // The dialog flag starts false and is created once, so it survives
                            // recompositions of this section.
                            var dialogSource = Groups.restartReplaceGroup(374599499, composer, false)
                            if (dialogSource === empty) {
                                dialogSource = mutableStateOf(false, structuralEqualityPolicy())
                                composer.updateRememberedValue(dialogSource)
                            }
                            // This state is shared by the open, dismiss, confirm and
                            // dismiss-button lambdas, so any of them can flip the dialog's
                            // visibility.
                            val showDialog = dialogSource as MutableState<Any?>
                            composer.endReplaceGroup()
                            // The confirm text is resolved during composition, because a string
                            // resource cannot be read from inside the confirm callback.
                            val confirmText = StringResources.stringResource(R.string.claude_sign_out_confirm, composer)
                            composer.startReplaceGroup(374604001)
                            // The open lambda is remembered without a change check, so it always
                            // points at the same showDialog instance.
                            var openSource = composer.rememberedValue()
                            if (openSource === empty) {
                                openSource = ToggleLambda(showDialog, 27)
                                composer.updateRememberedValue(openSource)
                            }
                            val openDialog = openSource as () -> Any?
                            composer.endReplaceGroup()
                            // The outlined sign-out button only opens the dialog; it does not sign
                            // out by itself.
                            M3Button.OutlinedButton(
                                openDialog,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ClaudeSectionContent.SIGN_OUT_LABEL,
                                composer,
                                805306374,
                                510,
                            )
                            // The dialog is composed only while showDialog is true, so closing it
                            // removes it from the tree. Its group holds the dialog's remembered
                            // lambdas too, which would otherwise take the caller's later slots.
                            if (showDialog.value as Boolean) {
                                // The group key used here appears only in this conditional branch,
                                // so showing or hiding the dialog inserts or removes a whole
                                // group.
                                composer.startReplaceGroup(374609602)
                                var dismissSource = composer.rememberedValue()
                                if (dismissSource === empty) {
                                    dismissSource = ToggleLambda(showDialog, 28)
                                    composer.updateRememberedValue(dismissSource)
                                }
                                // The confirm content receives the remembered scope, the App, the
                                // resolved text, the dialog state and the refresh counter; the
                                // dismiss button gets a StateLambda over the dialog state.
                                val dismiss = dismissSource as () -> Any?
                                M3AlertDialog.AlertDialog(
                                    dismiss,
                                    ComposableLambdas.remember(1930201023, ConfirmLambda(scope, app, confirmText, showDialog, refreshCounter, 2), composer),
                                    null,
                                    ComposableLambdas.remember(-2019938111, StateLambda(showDialog, 7), composer),
                                    null,
                                    ClaudeSectionContent.DIALOG_TITLE,
                                    ClaudeSectionContent.DIALOG_TEXT,
                                    null,
                                    0L,
                                    0L,
                                    0L,
                                    0L,
                                    0.0f,
                                    null,
                                    composer,
                                    1772598,
                                    0,
                                    16276,
                                )
                                // Closes the dialog group; it must stay inside the if so that the
                                // open and close calls always pair up.
                                composer.endReplaceGroup()
                            }
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                }
            }
        // result is Unit from whichever branch ran.
        return result
    }
}
