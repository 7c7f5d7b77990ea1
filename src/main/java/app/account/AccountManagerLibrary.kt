/*
 * Library roles in the shape of AccountManager's fields (Compose runtime RememberEventDispatcher,
 * Compose ui NodeChain): nothing in the app calls them, and build/sources.txt leaves this file
 * out of the build.
 */
package app.account

import M4.b_2
import O.L_2
import O.j_2
import O.x0_2
import Q.d_2
import app.navigation.o_2
import app.navigation.p_2
import app.ui.c0_2
import android.os.Trace
import kotlin.math.abs
import p.B_2
import p.C_2
import p.q_2
import y0.D_2
import y0.S_2
import y0.V_2
import y0.Y_2
import y0.Z_2
import y0.c_2
import y0.f_2
import y0.m0
import y0.t_2
import y0.y_2

/**
 * Holds nine untyped fields whose meaning depends on the constructor that ran, as recorded in
 * mode. Each method casts the fields to the types its own mode stores there. Mode 1 serves
 * dispatchAbandons, dispatchObservers, sortPendingObservers and addObserver. Mode 3 serves
 * runNodeUpdates, diffAndApply, rebuildNodeChain and the bracketed toString.
 */
class AccountManagerLibrary {
    /**
     * Mode 0 fills each of its nine fields with a fresh 16-element int array; no method here reads
     * them as arrays.
     */
    constructor() {
        mode = 0
        owner = IntArray(16)
        store = IntArray(16)
        scope = IntArray(16)
        state = IntArray(16)
        stateView = IntArray(16)
        serverClock = IntArray(16)
        announcements = IntArray(16)
        announcementView = IntArray(16)
    }

    /**
     * Mode 3: owner is the layout node, store and scope both start as one new t_2 made from it,
     * and state and stateView both start as that object's Y1. rebuildNodeChain later moves scope
     * to the outermost coordinator, while store stays the innermost.
     */
    constructor(layoutNode: D_2) {
        mode = 3
        owner = layoutNode
        val innerCoordinator = t_2(layoutNode)
        store = innerCoordinator
        scope = innerCoordinator
        state = innerCoordinator.Y1
        stateView = state
    }

    /**
     * Mode 1: owner is the set of instances still to abandon, store is the remembering list, scope
     * is the forgetting list and serverClock is the pending list. announcements holds the pending
     * priorities and announcementView the pending "after" indices, both kept at the same positions
     * as serverClock.
     */
    constructor(abandoning: B_2<x0_2>) {
        mode = 1
        owner = abandoning
        store = ArrayList<x0_2>()
        scope = ArrayList<Any?>()
        state = ArrayList<Any?>()
        serverClock = ArrayList<Any?>()
        announcements = q_2()
        announcementView = q_2()
    }
    /**
     * Each instance leaves the set through the iterator before its b() runs, so one whose b()
     * throws is already gone; the trace section is closed in finally either way.
     */
    fun dispatchAbandons() {
        val abandoning = owner as B_2<x0_2>
        if (!abandoning.isEmpty()) {
            Trace.beginSection("Compose:abandons")
            try {
                val iterator = abandoning.iterator()
                while (iterator.hasNext()) {
                    val instance = iterator.next()
                    iterator.remove()
                    instance.b()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    fun dispatchObservers() {
        // Int.MIN_VALUE is at or below every "after" index, so this moves all pending entries into
        // the forgetting list before that list is walked.
        sortPendingObservers(Int.MIN_VALUE)
        val forgetting = scope as ArrayList<Any?>
        val abandoning = owner as B_2<x0_2>
        if (forgetting.isNotEmpty()) {
            Trace.beginSection("Compose:onForgotten")
            try {
                val releasing = stateView as C_2<j_2>?
                for (i in forgetting.indices.reversed()) {
                    val instance = forgetting[i]
                    if (instance is x0_2) {
                        abandoning.remove(instance)
                        instance.d()
                    }
                    if (instance is j_2) {
                        if (releasing != null && releasing.c(instance)) {
                            instance.f()
                        } else {
                            instance.g()
                        }
                    }
                }
            } finally {
                Trace.endSection()
            }
        }
        val remembering = store as ArrayList<x0_2>
        if (remembering.isNotEmpty()) {
            Trace.beginSection("Compose:onRemembered")
            try {
                // Remembering runs in insertion order, the reverse of forgetting, and each
                // instance also leaves the abandoning set before its a().
                for (i in remembering.indices) {
                    val instance = remembering[i]
                    abandoning.remove(instance)
                    instance.a()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Tests the aggregate bits that diffAndApply stores in d. `and` binds tighter than `!=`, so
     * with d = 6, i = 2 gives 2 (true) and i = 1 gives 0 (false).
     */
    fun matchesMask(i: Int): Boolean = (stateView as p_2).d and i != 0

    // Moves pending entries whose "after" index is at or past [i] into the forgetting list, in sorted order.
    fun sortPendingObservers(i: Int) {
        val pending = serverClock as ArrayList<Any?>
        if (!pending.isEmpty()) {
            var mutableList: MutableList<Any?>? = null
            var index = 0
            var mutableIntList2: q_2? = null
            var mutableIntList: q_2? = null
            // index is not advanced after a move, so the entry that follows is read at the same
            // index; only entries left in place advance it. The first moved entry creates the
            // three collecting lists and later ones append to them, keeping instance, after and
            // priority at matching positions.
            while (true) {
                val pendingAfters = announcementView as q_2
                if (index >= pendingAfters.b) break
                if (i <= pendingAfters.c(index)) {
                    val instance = pending.removeAt(index)
                    val after = pendingAfters.d(index)
                    val priority = (announcements as q_2).d(index)
                    if (mutableList == null) {
                        mutableList = mutableListOf(instance)
                        val afters = q_2()
                        afters.a(after)
                        mutableIntList = afters
                        val priorities = q_2()
                        priorities.a(priority)
                        mutableIntList2 = priorities
                        continue
                    }
                    mutableList.add(instance)
                    mutableIntList!!.a(after)
                    mutableIntList2!!.a(priority)
                    continue
                }
                index++
            }
            if (mutableList != null) {
                val afters = mutableIntList!!
                val priorities = mutableIntList2!!
                // A pairwise swap sort keeps the three lists aligned: a larger "after" comes
                // first, and on an equal "after" the larger priority comes first. Afters [2, 5]
                // with priorities [0, 0] are swapped to afters [5, 2]; afters [3, 3] with
                // priorities [1, 4] become priorities [4, 1].
                for (first in 0 until mutableList.size - 1) {
                    for (second in first + 1 until mutableList.size) {
                        val firstAfter = afters.c(first)
                        val secondAfter = afters.c(second)
                        if (firstAfter < secondAfter ||
                            (secondAfter == firstAfter && priorities.c(first) < priorities.c(second))
                        ) {
                            val any = mutableList[first]
                            mutableList[first] = mutableList[second]
                            mutableList[second] = any
                            val priority = priorities.c(first)
                            priorities.e(first, priorities.c(second))
                            priorities.e(second, priority)
                            val after = afters.c(first)
                            afters.e(first, afters.c(second))
                            afters.e(second, after)
                        }
                    }
                }
                (scope as ArrayList<Any?>).addAll(mutableList)
            }
        }
    }

    /**
     * Pending entries whose "after" is at or past endOrder are flushed first, so they reach
     * forgetting ahead of this instance. With endOrder 10, an endAfter of -1 or 12 adds the
     * instance to forgetting at once. An endAfter of 4 parks it in the pending lists until a flush
     * with an order at or below 4.
     */
    fun addObserver(instance: Any?, endOrder: Int, priority: Int, endAfter: Int) {
        sortPendingObservers(endOrder)
        if (endAfter < 0 || endAfter >= endOrder) {
            (scope as ArrayList<Any?>).add(instance)
            return
        }
        (serverClock as ArrayList<Any?>).add(instance)
        (announcements as q_2).a(priority)
        (announcementView as q_2).a(endAfter)
    }

    /**
     * Walks from stateView through h and performs deferred work. An x flag, set by insertNode or
     * by a non-attaching diffAndApply, leads to Z_2.a; a y flag, set by updateNode on an
     * unattached node, leads to Z_2.d. Both flags are cleared after D0, so a later walk does not
     * repeat that work.
     */
    fun runNodeUpdates() {
        var node = stateView as p_2?
        while (node != null) {
            node.D0()
            if (node.x) {
                Z_2.a(node)
            }
            if (node.y) {
                Z_2.d(node)
            }
            node.x = false
            node.y = false
            node = node.h
        }
    }

    // Diffs [before] against [after] (Myers), then removes, inserts and updates nodes to match.
    fun diffAndApply(
        offset: Int,
        before: d_2<o_2>,
        after: d_2<o_2>,
        node: p_2,
        shouldAttach: Boolean
    ) {
        // The b_2 helper is cached in announcementView and reused. Its cursor, offset, both lists
        // and attach flag are overwritten on every call; only f is set once, when the helper is
        // created.
        val cached = announcementView as b_2?
        val differ: b_2
        if (cached == null) {
            differ = b_2()
            differ.f = this
            differ.c = node
            differ.a = offset
            differ.d = before
            differ.e = after
            differ.b = shouldAttach
            announcementView = differ
        } else {
            differ = cached
            differ.c = node
            differ.a = offset
            differ.d = before
            differ.e = after
            differ.b = shouldAttach
        }

        // Sizes exclude the first offset entries of each list, and max is half their sum rounded
        // up. With oldSize 3 and newSize 4, max is 4, so diagonals holds up to 12 ints, ranges 16,
        // and the forward and backward arrays 9 each, centred at 4 so diagonals -4 to 4 map to
        // valid slots.
        val oldSize = before.c - offset
        val newSize = after.c - offset
        val max = (oldSize + newSize + 1) / 2

        val diagonals = L_2(max * 3)
        val ranges = L_2(max * 4)
        // ranges is a stack of (oldStart, oldEnd, newStart, newEnd) quadruples. It starts with the
        // whole span, and each split pushes the parts on either side of the snake found.
        ranges.d(0, oldSize, 0, newSize)

        val arraySize = max * 2 + 1
        val forward = IntArray(arraySize)
        val backward = IntArray(arraySize)
        val snake = IntArray(5)

        while (true) {
            val stackSize = ranges.b
            if (stackSize == 0) break
            val stack = ranges.a
            val newEnd = stack[stackSize - 1]
            val newStart = stack[stackSize - 2]
            val oldEnd = stack[stackSize - 3]
            val oldStart = stack[stackSize - 4]
            ranges.b = stackSize - 4
            val oldLength = oldEnd - oldStart
            val newLength = newEnd - newStart
            // A range with an empty side needs no search; its entries are removed or inserted when
            // the gap before the next diagonal is applied.
            if (oldLength >= 1 && newLength >= 1) {
                val maxD = (oldLength + newLength + 1) / 2
                val center = arraySize / 2
                forward[center + 1] = oldStart
                backward[center + 1] = oldEnd
                var d = 0
                // A middle-snake search: the forward pass extends each diagonal k from the
                // top-left and the backward pass from the bottom-right, both sliding while
                // differ.a holds. Overlap is checked in the forward pass when delta is odd and in
                // the backward pass when it is even; with no overlap at this d, d grows by one.
                search@ while (d < maxD) {
                    val delta = oldLength - newLength
                    val oddDelta = abs(delta) % 2 == 1
                    val minK = -d
                    var k = minK
                    forwardSearch@ while (true) {
                        if (k <= d) {
                            val startX: Int
                            var x: Int
                            // The path onto diagonal k comes either from k - 1, one step right in
                            // the old list (x + 1), or from k + 1, one step down in the new list
                            // (x unchanged). y follows from x and k, and startY backs up by one
                            // after a downward step.
                            if (k != minK && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center]
                                x = startX + 1
                            } else {
                                startX = forward[k + 1 + center]
                                x = startX
                            }
                            var y = x - oldStart + newStart - k
                            val startY = if (d != 0 && x == startX) y - 1 else y
                            while (x < oldEnd && y < newEnd && differ.a(x, y)) {
                                x++
                                y++
                            }
                            forward[center + k] = x
                            // snake[4] marks the pass that found the overlap, 0 for forward and 1
                            // for backward, and snake[0..3] hold its start and end points in old
                            // and new coordinates.
                            if (oddDelta) {
                                val backwardK = delta - k
                                if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                                    snake[0] = startX
                                    snake[1] = startY
                                    snake[2] = x
                                    snake[3] = y
                                    snake[4] = 0
                                    break@forwardSearch
                                }
                            }
                            k += 2
                            continue
                        }
                        val evenDelta = delta % 2 == 0
                        var backK = minK
                        while (true) {
                            if (backK <= d) {
                                val startX: Int
                                var x: Int
                                if (backK != minK && (backK == d || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                    startX = backward[backK - 1 + center]
                                    x = startX - 1
                                } else {
                                    startX = backward[backK + 1 + center]
                                    x = startX
                                }
                                // Mirrors the forward pass from (oldEnd, newEnd), stepping left or
                                // up and sliding back while the preceding pair satisfies differ.a.
                                var y = newEnd - (oldEnd - x - backK)
                                val startY = if (d != 0 && x == startX) y + 1 else y
                                while (x > oldStart && y > newStart && differ.a(x - 1, y - 1)) {
                                    x--
                                    y--
                                }
                                backward[center + backK] = x
                                if (evenDelta) {
                                    val forwardK = delta - backK
                                    if (forwardK >= minK && forwardK <= d && forward[center + forwardK] >= x) {
                                        snake[0] = x
                                        snake[1] = y
                                        snake[2] = startX
                                        snake[3] = startY
                                        snake[4] = 1
                                        break
                                    }
                                }
                                backK += 2
                                continue
                            }
                            d++
                            continue@search
                        }
                        break
                    }

                    // When yLength and xLength differ, a forward snake began with one step down or
                    // right, so its start moves past that step on the longer side before the
                    // diagonal is stored. A backward snake is stored from its start unchanged,
                    // with length f_2.l(snake); an equal-length snake is stored with xLength.
                    if (f_2.l(snake) > 0) {
                        val endY = snake[3]
                        var startY = snake[1]
                        val yLength = endY - startY
                        val endX = snake[2]
                        var startX = snake[0]
                        val xLength = endX - startX
                        if (yLength != xLength) {
                            if (snake[4] != 0) {
                                diagonals.c(startX, startY, f_2.l(snake))
                            } else if (yLength > xLength) {
                                startY++
                                diagonals.c(startX, startY, f_2.l(snake))
                            } else {
                                startX++
                                diagonals.c(startX, startY, f_2.l(snake))
                            }
                        } else {
                            diagonals.c(startX, startY, xLength)
                        }
                    }
                    // The parts before and after the snake are pushed for later searching, and
                    // break ends the search for this range.
                    ranges.d(oldStart, snake[0], newStart, snake[1])
                    ranges.d(snake[2], oldEnd, snake[3], newEnd)
                    break
                }
            }
        }

        val diagonalsSize = diagonals.b
        // Each diagonal is a triple, so the size has to be a multiple of 3; c0_2.T is called
        // otherwise.
        if (diagonalsSize % 3 != 0) {
            c0_2.T("Array size not a multiple of 3")
        }
        if (diagonalsSize > 3) {
            diagonals.e(0, diagonalsSize - 3)
        }
        // A zero-length triple at (oldSize, newSize) is appended, so the gap after the last real
        // diagonal is also applied. When before is empty and after has two entries, no search
        // runs, and this triple alone yields two inserts.
        diagonals.c(oldSize, newSize, 0)

        var diagonalIndex = 0
        var oldIndex = 0
        var newIndex = 0
        while (diagonalIndex < diagonals.b) {
            val array = diagonals.a
            // Each triple is read as old position, new position and length, and subtracting the
            // length gives where removals and insertions stop.
            val x = array[diagonalIndex]
            var size = array[diagonalIndex + 2]
            val removeEnd = x - size
            val insertEnd = array[diagonalIndex + 1] - size
            diagonalIndex += 3

            // differ.c is the cursor and sits on the node before the next one to visit: removals
            // take its h, inserts go right after it, and each matched pair advances it by one.
            val chain = differ.f as AccountManager
            while (oldIndex < removeEnd) {
                val child = (differ.c as p_2).h!!
                if ((child.c and 2) != 0) {
                    val coordinator = child.t_3!!
                    val wrappedBy = coordinator.T
                    val wrapped = coordinator.I!!
                    if (wrappedBy != null) {
                        wrappedBy.I = wrapped
                    }
                    wrapped.T = wrappedBy
                    propagateAttach(chain, differ.c as p_2, wrapped)
                }
                // removeNode returns the parent, so the cursor stays put and the next child slides
                // into its place.
                differ.c = removeNode(child)
                oldIndex++
            }
            // New entries are read from after at differ.a + newIndex, because newIndex counts from
            // the offset.
            while (newIndex < insertEnd) {
                val index = differ.a + newIndex
                val current = differ.c as p_2
                val element = (differ.e as d_2<*>).a[index] as o_2
                val created = insertNode(element, current)
                differ.c = created
                // When attaching, the new node either gets a fresh y_2 spliced in front of the
                // next node's coordinator and passed up to its parents (when f_2.g finds a layout
                // modifier), or it shares that coordinator; x0, D0 and Z_2.a then run at once.
                // Without attaching, only the x flag is set, and runNodeUpdates does the rest.
                if (differ.b) {
                    val child = created.h!!
                    val coordinator = child.t_3!!
                    val layoutModifier = f_2.g(differ.c as p_2)
                    if (layoutModifier != null) {
                        val layoutCoordinator: Y_2 = y_2(chain.owner as D_2, layoutModifier)
                        (differ.c as p_2).G0(layoutCoordinator)
                        propagateAttach(chain, differ.c as p_2, layoutCoordinator)
                        layoutCoordinator.T = coordinator.T
                        layoutCoordinator.I = coordinator
                        coordinator.T = layoutCoordinator
                    } else {
                        (differ.c as p_2).G0(coordinator)
                    }
                    (differ.c as p_2).x0()
                    (differ.c as p_2).D0()
                    Z_2.a(differ.c as p_2)
                } else {
                    created.x = true
                }
                newIndex++
            }

            while (size > 0) {
                val child = (differ.c as p_2).h!!
                differ.c = child
                val start = differ.a
                val oldData = (differ.d as d_2<*>).a[start + oldIndex] as o_2
                val newData = (differ.e as d_2<*>).a[start + newIndex] as o_2
                // Matched pairs are compared with equals, so updateNode runs only for entries
                // whose element changed.
                if (oldData != newData) {
                    updateNode(oldData, newData, differ.c as p_2)
                }
                oldIndex++
                newIndex++
                size--
            }
        }

        // Walks from state's f through f up to the V_2.a marker, storing in each node's d the OR
        // of its own c and every c seen before it. c values 1, 2 and 4 give d values 1, 3 and 7.
        var curr = (state as m0).f
        var aggregate = 0
        while (curr != null && curr !== V_2.a) {
            aggregate = aggregate or curr.c
            curr.d = aggregate
            curr = curr.f
        }
    }

    /**
     * Builds the coordinator chain from the inside out. link starts at store; a node with a layout
     * modifier gets its own y_2 (the existing one, passed to m1, or a new one) and is linked to
     * link through T and I; any other node takes the current link. The outermost link's T becomes
     * the parent layout node's store, or null without a parent, and that link is saved in scope.
     */
    fun rebuildNodeChain() {
        var chain = (state as m0).f
        var link: Y_2 = store as t_2
        val layoutNode = owner as D_2
        while (chain != null) {
            val layoutModifier = f_2.g(chain)
            if (layoutModifier != null) {
                val existing = chain.t_3
                val layoutCoordinator: y_2
                if (existing != null) {
                    layoutCoordinator = existing as y_2
                    val previous = layoutCoordinator.Y1
                    layoutCoordinator.m1(layoutModifier)
                    // S1 is invalidated only when the reused coordinator's Y1 was a node other
                    // than this one.
                    if (previous !== chain) {
                        layoutCoordinator.S1?.invalidate()
                    }
                } else {
                    layoutCoordinator = y_2(layoutNode, layoutModifier)
                    chain.G0(layoutCoordinator)
                }
                link.T = layoutCoordinator
                layoutCoordinator.I = link
                link = layoutCoordinator
            } else {
                chain.G0(link)
            }
            chain = chain.f
        }
        val parent = layoutNode.s()
        link.T = if (parent != null) parent.L1.store as t_2 else null
        scope = link
    }

    override fun toString(): String {
        when (mode) {
            3 -> {
                // Lists the nodes from stateView along h up to the state tail, separated by
                // commas; with no nodes before the tail the result is "[]".
                val builder = StringBuilder("[")
                var node = stateView as p_2?
                val tail = state as m0
                if (node !== tail) {
                    while (node != null && node !== tail) {
                        builder.append(node.toString())
                        if (node.h === tail) {
                            builder.append("]")
                            break
                        }
                        builder.append(",")
                        node = node.h
                    }
                } else {
                    builder.append("]")
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        // Hands [coordinator] to the parents of [node] up to the next layout node or the head.
        @JvmStatic
        fun propagateAttach(chain: AccountManager, node: p_2, coordinator: Y_2) {
            // Stops at the first parent with bit 2 set in c, since that parent keeps its own
            // coordinator. Reaching the V_2.a head makes coordinator the outermost one: its T is
            // tied to the parent layout node's store, or to null, and it is saved in chain.scope.
            var parent = node.f
            while (parent != null) {
                if (parent === V_2.a) {
                    val layoutParent = (chain.owner as D_2).s()
                    coordinator.T = if (layoutParent != null) layoutParent.L1.store as t_2 else null
                    chain.scope = coordinator
                    break
                }
                if ((parent.c and 2) != 0) {
                    break
                }
                parent.G0(coordinator)
                parent = parent.f
            }
        }

        @JvmStatic
        fun insertNode(element: o_2, parent: p_2): p_2 {
            val node: p_2
            if (element is S_2<*>) {
                node = element.m()
                node.c = Z_2.g(node)
            } else {
                val compatNode = c_2()
                compatNode.c = Z_2.e(element)
                compatNode.T = element
                compatNode.Y = HashSet()
                node = compatNode
            }
            if (node.I) {
                c0_2.T("A ModifierNodeElement cannot return an already attached node from create() ")
            }
            // The new node is flagged x for runNodeUpdates and spliced between parent and parent's
            // old h, linked both ways.
            node.x = true
            val child = parent.h
            if (child != null) {
                child.f = node
                node.h = child
            }
            parent.h = node
            node.f = parent
            return node
        }

        @JvmStatic
        fun removeNode(node: p_2): p_2 {
            // An attached node has Z_2.b, E0 and y0 run before it is unlinked. Its h and f are
            // then joined to each other and cleared on the node. The parent is returned, so a node
            // without f makes the !! throw.
            val attached = node.I
            if (attached) {
                if (!attached) {
                    c0_2.T("autoInvalidateRemovedNode called on unattached node")
                }
                Z_2.b(node, -1, 2)
                node.E0()
                node.y0()
            }
            val child = node.h
            val parent = node.f
            if (child != null) {
                child.f = parent
                node.h = null
            }
            if (parent != null) {
                parent.h = child
                node.f = null
            }
            return parent!!
        }

        @JvmStatic
        fun updateNode(previous: o_2, next: o_2, node: p_2) {
            // When both elements are S_2, the node is updated in place through next.n. Otherwise
            // the node has to be a c_2: its stored element and kind bits are replaced, with I0
            // called before and H0(false) after when it is attached. In both cases an attached
            // node gets Z_2.d at once, and an unattached one gets the y flag for runNodeUpdates.
            if (previous is S_2<*> && next is S_2<*>) {
                (next as S_2<p_2>).n(node)
                if (node.I) {
                    Z_2.d(node)
                } else {
                    node.y = true
                }
            } else {
                if (node !is c_2) {
                    throw IllegalStateException("Unknown Modifier.Node type")
                }
                if (node.I) {
                    node.I0()
                }
                node.T = next
                node.c = Z_2.e(next)
                if (node.I) {
                    node.H0(false)
                }
                if (node.I) {
                    Z_2.d(node)
                } else {
                    node.y = true
                }
            }
        }
    }
}
