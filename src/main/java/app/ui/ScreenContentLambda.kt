/*
 * Holds the bodies of several composable lambdas in one invokable class, with `kind` choosing
 * which body runs and the three `Any?` fields cast to different types in each branch. Each branch
 * takes the `Composer` from the second argument and change flags from the third, and skips its
 * whole body when those flags allow and the composer is skipping. Branch 0 builds a nested tree of
 * layout nodes by hand for a sheet, and branch 1 emits an icon with two texts. Branch 2 shows an
 * `SshKey`'s public key with copy and delete actions, and every other `kind` emits a list of
 * settings links and a footer. Click handlers are kept in the composer's remembered slots, so the
 * same callback object is reused across recompositions until its inputs change.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.material.icons.filled.Delete
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ssh.SshKey
import keys.SshKeyStore
import layout.SheetLayout
import lowered.Layouts
import model.Workspace
import sh.codetor.App
import sh.codetor.R

/** Composable content bodies for several screens, selected by [kind]. */
class ScreenContentLambda(
    val payload: Any?,
    val text: Any?,
    val context: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatches on `kind` and always returns `Unit`. `p2` must be a `Composer` and `p3` a
     * `Number`, or the casts throw `ClassCastException`. What `payload`, `text` and `context` must
     * hold depends on the branch: an `App`, a `() -> Unit` and a nullable `Workspace` for 0; an
     * `ImageVector` and two `String`s for 1; an `SshKey`, an `SshKeyStore` and an Android
     * `Context` for 2; otherwise a `(Any?) -> Unit` and two `MutableState<Boolean>`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0, 1 and 2 have their own branches; any other value, including a negative one,
        // falls into the settings-list branch.
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer reports
                // skipping. For example, flags 16 give 16 and 0x11 = 16, so the body can be
                // skipped, while flags 17 give 17 and nothing is skipped. Skipping jumps to the
                // group end, so no node is created and no remembered slot is read.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet's height is 90% of the screen height read from
                    // `LocalConfiguration`, in dp: a screen of 800 dp gives a 720 dp sheet.
                    // Reading the configuration through the composer makes this body recompose
                    // when it changes.
                    val sheetContainer = sheetModifier(
                        Modifier.fillMaxWidth(1.0f).height(
                            ((composer.consume(LocalConfiguration) as Configuration).screenHeightDp * 0.9f).dp,
                        ),
                    )

                    // Sheet column
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    // The column's measure policy is built before the node is opened, because it
                    // is installed on the node straight after creation.
                    val sheetPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val sheetHash = composer.compoundKeyHash
                    val sheetLocals = composer.currentCompositionLocalMap
                    val sheetModifier = materializeModifier(composer, sheetContainer)
                    val factory = ComposeUiNode.Constructor
                    // Every hand-built node follows the same order: start a reusable node, create
                    // it on first insertion or reuse the existing one, then set the measure
                    // policy, composition locals, key hash and modifier. Its children follow, and
                    // a matching `endNode` closes it. Changing this order, or leaving out an
                    // `endNode`, misaligns the node tree against the slot table.
                    composer.startReusableNode()
                    // While `inserting` is true, the composer is adding new content to the slot
                    // table, so a fresh node is built from `ComposeUiNode.Constructor`; otherwise
                    // the node already there is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(sheetPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(sheetLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, which saves a node update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != sheetHash) {
                        Layouts.updateKeyHash(sheetHash, composer, sheetHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(sheetModifier, setModifier)

                    // Header row
                    val headerContainer = Modifier.fillMaxWidth(1.0f).padding(start = 20.dp, end = 8.dp)
                    val verticalCenter = Alignment.CenterVertically
                    val rowArrangement = Arrangement.Start
                    // The header row is the sheet column's first child, and it holds the tab
                    // column, a weighted spacer and the action button.
                    val headerPolicy = rowMeasurePolicy(rowArrangement, verticalCenter, composer, 48)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = materializeModifier(composer, headerContainer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        Layouts.updateKeyHash(headerHash, composer, headerHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)

                    // Tab column: chip with an underline below it
                    val rowScope = RowScopeInstance
                    // With `IntrinsicSize.Max` width, the tab column takes the width of its widest
                    // child, the chip row. The full-width underline spacer below it therefore
                    // matches the chip's width instead of stretching across the header.
                    val tabContainer = Modifier.width(IntrinsicSize.Max)
                    val tabPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val tabHash = composer.compoundKeyHash
                    val tabLocals = composer.currentCompositionLocalMap
                    val tabModifier = materializeModifier(composer, tabContainer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(tabPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(tabLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != tabHash) {
                        Layouts.updateKeyHash(tabHash, composer, tabHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(tabModifier, setModifier)

                    // Workspace chip row
                    val clipped = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    // Only the top corners of the chip are rounded by the clip before the
                    // background is drawn, so the chip's bottom edge meets the straight underline.
                    val chipColor = ChipBackground
                    val rectangle = RectangleShape
                    val chipContainer = clipped.background(chipColor, rectangle)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                    val chipPolicy = rowMeasurePolicy(rowArrangement, verticalCenter, composer, 48)
                    val chipHash = composer.compoundKeyHash
                    val chipLocals = composer.currentCompositionLocalMap
                    val chipModifier = materializeModifier(composer, chipContainer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(chipPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(chipLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != chipHash) {
                        Layouts.updateKeyHash(chipHash, composer, chipHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(chipModifier, setModifier)

                    // A null workspace shows the open-folder icon and falls back to the string
                    // resource for the label. A non-null one shows the closed-folder icon.
                    val workspace = context as Workspace?
                    val chipIcon = if (workspace != null) Icons.Filled.Folder else Icons.Filled.FolderOpen
                    val accent = AccentColor
                    Icon(
                        imageVector = chipIcon,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = accent,
                        composer = composer,
                        changed = 3504,
                        changed1 = 0,
                    )
                    // The label prefers `displayName` and falls back to `location`, so it ends up
                    // null only when there is no workspace or both of those are null.
                    val name: String?
                    if (workspace != null) {
                        val displayName = workspace.displayName
                        name = displayName ?: workspace.location
                    } else {
                        name = null
                    }
                    // `stringResource` runs only when `name` is null, so the conditional
                    // composable call is wrapped in its own replaceable group. The rest of the
                    // slot table then keeps its shape whether or not the call happens.
                    composer.startReplaceGroup(-847939380)
                    val label = name ?: stringResource(R.string.no_workspace, composer)
                    composer.endReplaceGroup()
                    Text(
                        text = label,
                        modifier = Modifier.padding(start = 8.dp).widthIn(max = 240.dp),
                        color = PrimaryTextColor,
                        fontSize = 13.sp,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        composer = composer,
                        changed = 1576368,
                        changed1 = 3120,
                        changed2 = 120752,
                    )
                    // Closes the chip row. The spacer that follows becomes the chip's 2 dp accent
                    // underline inside the tab column.
                    composer.endNode()
                    Spacer(
                        composer = composer,
                        modifier = Modifier.fillMaxWidth(1.0f).height(2.dp).background(accent, rectangle),
                    )
                    // Closes the tab column. The weighted spacer then fills all remaining header
                    // width, which pushes the icon button to the row's end.
                    composer.endNode()
                    Spacer(
                        composer = composer,
                        modifier = with(rowScope) { Modifier.weight(1.0f, true) },
                    )

                    // The action callback is cached in a remembered slot and rebuilt only when the
                    // `App` instance or the dismiss lambda changes. `Composer.Empty` marks a slot
                    // that has never been filled, so the first composition always builds it.
                    composer.startReplaceGroup(-1716821529)
                    val app = payload as App
                    val appChanged = composer.changedInstance(app)
                    val onDismiss = text as () -> Unit
                    val changed = appChanged or composer.changed(onDismiss)
                    var onAction = composer.rememberedValue()
                    if (changed || onAction === Composer.Empty) {
                        onAction = AppActionCallback(app, onDismiss, 1)
                        composer.updateRememberedValue(onAction)
                    }
                    val onActionClick = onAction as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(
                        onClick = onActionClick,
                        content = SheetContentSingletons.actionButton,
                        composer = composer,
                        changed = 196608,
                        changed1 = 30,
                    )
                    composer.endNode()
                    // Closes the header row. `SheetBody` is then placed as the sheet column's
                    // second child, under the header.
                    SheetBody(SheetLayout.bodyModifier().fillMaxWidth(1.0f), composer, 0)
                    // Closes the outermost sheet column. After this, every node opened in this
                    // branch has been ended.
                    composer.endNode()
                }
                Unit
            }

            // Emits its three children straight into the caller's layout without a wrapping node.
            // Their arrangement is therefore set by whatever layout invokes this lambda.
            1 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(
                        imageVector = payload as androidx.compose.ui.graphics.vector.ImageVector,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = AccentColor,
                        composer = composer,
                        changed = 3504,
                        changed1 = 0,
                    )
                    // `text` must be the title `String` here, and `context` below must be the body
                    // `String`; any other type throws on the cast.
                    TitleText(
                        text as String,
                        0L,
                        true,
                        20.sp,
                        composer,
                        3456,
                        2,
                    )
                    // The body text takes its style from `bodyMedium` of the current
                    // `LocalTypography`, with only the colour overridden.
                    Text(
                        text = context as String,
                        color = SecondaryTextColor,
                        style = (composer.consume(LocalTypography) as Typography).bodyMedium,
                        composer = composer,
                        changed = 384,
                        changed1 = 0,
                        changed2 = 65530,
                    )
                }
                Unit
            }

            // `payload` is the key shown, `text` is the store that the delete action acts on, and
            // `context` is the Android context used by the copy action.
            2 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val profile = payload as SshKey
                    composer.startReplaceGroup(-178265873)
                    val tokenKey = profile.publicKey

                    // This records whether a token label was emitted, so the placeholder below
                    // appears exactly when profile.publicKey is null.
                    var handledToken = false
                    tokenKey?.let {
                        SectionLabel(it, null, 0L, null, composer, 0, 14)
                        handledToken = true
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-178266228)
                    // The placeholder sits in its own replaceable group, separate from the token
                    // label's group. Switching between the two cases replaces a group instead of
                    // shifting later slots.
                    if (!handledToken) {
                        PlaceholderLabel(
                            stringResource(R.string.no_public_key, composer),
                            composer,
                            0,
                        )
                    }
                    composer.endReplaceGroup()

                    // Actions row
                    val actionsPolicy = rowMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Top, composer, 6)
                    val actionsHash = composer.compoundKeyHash
                    val actionsLocals = composer.currentCompositionLocalMap
                    val actionsModifier = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(actionsPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(actionsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != actionsHash) {
                        Layouts.updateKeyHash(actionsHash, composer, actionsHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(actionsModifier, ComposeUiNode.SetModifier)

                    // The copy action, together with its remembered callback, is composed only
                    // when the key has a public key. For a key without one, the row holds just the
                    // delete action.
                    composer.startReplaceGroup(508284007)
                    if (tokenKey != null) {
                        val tokenActionIcon = Icons.Filled.ContentCopy
                        val tokenLabel = stringResource(R.string.copy_public_key, composer)
                        composer.startReplaceGroup(320465019)
                        val androidContext = context as Context
                        // The copy callback is rebuilt when the context instance or the public key
                        // string changes. Otherwise the cached one is reused.
                        val tokenChanged = composer.changedInstance(androidContext) or composer.changed(tokenKey)
                        var onToken = composer.rememberedValue()
                        if (tokenChanged || onToken === Composer.Empty) {
                            onToken = ContextTextCallback(0, androidContext, tokenKey)
                            composer.updateRememberedValue(onToken)
                        }
                        val onTokenClick = onToken as () -> Unit
                        composer.endReplaceGroup()
                        SettingsNavigationItem(
                            tokenActionIcon,
                            tokenLabel,
                            false,
                            0L,
                            onTokenClick,
                            composer,
                            0,
                            12,
                        )
                    }
                    composer.endReplaceGroup()
                    val profileIcon = Icons.Filled.Delete
                    val profileLabel = stringResource(R.string.delete, composer)
                    val tint = EmphasisColor
                    // The delete callback is kept in its own group, outside the conditional copy
                    // group, so its slot stays in the same place whether or not a public key
                    // exists.
                    composer.startReplaceGroup(508294032)
                    val controller = text as SshKeyStore
                    val profileChanged = composer.changedInstance(controller) or composer.changed(profile)
                    var onProfile = composer.rememberedValue()
                    // A new `ProfileCallback` is built when the store instance or the key changes.
                    // Otherwise the earlier callback is reused, so the item gets a stable
                    // `onClick`.
                    if (profileChanged || onProfile === Composer.Empty) {
                        onProfile = ProfileCallback(controller, 1, profile)
                        composer.updateRememberedValue(onProfile)
                    }
                    val onProfileClick = onProfile as () -> Unit
                    composer.endReplaceGroup()
                    SettingsNavigationItem(
                        profileIcon,
                        profileLabel,
                        false,
                        tint,
                        onProfileClick,
                        composer,
                        3072,
                        4,
                    )
                    // Closes the actions row opened above. It is the only node this branch creates
                    // itself.
                    composer.endNode()
                }
                Unit
            }

            else -> {
                // Emits four settings rows and a footer directly into the caller's layout, each
                // row with its own replaceable group for its remembered callback.
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val privacyIcon = Icons.Filled.PrivacyTip
                    val privacyLabel = stringResource(R.string.privacy_policy, composer)
                    composer.startReplaceGroup(-145192485)
                    // Both link rows share the same `openLink` function. They differ only by the
                    // first argument given to `LinkCallback`, 0 for privacy and 1 for licenses.
                    val openLink = payload as (Any?) -> Unit
                    val privacyChanged = composer.changed(openLink)
                    var onPrivacy = composer.rememberedValue()
                    // The privacy callback is rebuilt only when `openLink` changes; on the first
                    // composition the empty slot forces it to be built.
                    if (privacyChanged || onPrivacy === Composer.Empty) {
                        onPrivacy = LinkCallback(0, openLink)
                        composer.updateRememberedValue(onPrivacy)
                    }
                    val onPrivacyClick = onPrivacy as () -> Unit
                    composer.endReplaceGroup()
                    SettingsLinkItem(privacyIcon, privacyLabel, onPrivacyClick, composer, 0)

                    val gavelIcon = Icons.Filled.Gavel
                    val licensesLabel = stringResource(R.string.licenses, composer)
                    composer.startReplaceGroup(-145189607)
                    // `openLink` is checked again for this group, because each replaceable group
                    // tracks its own remembered callback.
                    val licensesChanged = composer.changed(openLink)
                    var onLicenses = composer.rememberedValue()
                    if (licensesChanged || onLicenses === Composer.Empty) {
                        onLicenses = LinkCallback(1, openLink)
                        composer.updateRememberedValue(onLicenses)
                    }
                    val onLicensesClick = onLicenses as () -> Unit
                    composer.endReplaceGroup()
                    SettingsLinkItem(gavelIcon, licensesLabel, onLicensesClick, composer, 0)

                    val removeIcon = Icons.Filled.PersonRemove
                    val removeLabel = stringResource(R.string.remove_account, composer)
                    composer.startReplaceGroup(-145182369)
                    var onRemove = composer.rememberedValue()
                    // No change check is done on the state object, so this callback is built once
                    // when the slot is empty and reused on every later recomposition.
                    if (onRemove === Composer.Empty) {
                        onRemove = StateResetAction(text as MutableState<Boolean>, 1)
                        composer.updateRememberedValue(onRemove)
                    }
                    val onRemoveClick = onRemove as () -> Unit
                    composer.endReplaceGroup()
                    SettingsLinkItem(removeIcon, removeLabel, onRemoveClick, composer, 384)

                    val aboutItemIcon = Icons.Filled.Info
                    val aboutLabel = stringResource(R.string.about, composer)
                    composer.startReplaceGroup(-145179301)
                    var onAbout = composer.rememberedValue()
                    if (onAbout === Composer.Empty) {
                        // The about action wraps the `MutableState` in `context`, while the remove
                        // action above wraps the one in `text`. Like the remove action, it is
                        // remembered only once.
                        onAbout = StateResetAction(context as MutableState<Boolean>, 2)
                        composer.updateRememberedValue(onAbout)
                    }
                    val onAboutClick = onAbout as () -> Unit
                    composer.endReplaceGroup()
                    SettingsLinkItem(aboutItemIcon, aboutLabel, onAboutClick, composer, 384)

                    // The footer shows a fixed literal string in the secondary text colour, below
                    // the four link rows.
                    FooterText(
                        "Codetor 0.4.1 (23)",
                        null,
                        SecondaryTextColor,
                        composer,
                        384,
                        2,
                    )
                }
                Unit
            }
        }
    }
}
