/*
 * Wraps either a ViewModelProvider built from a store, factory and extras, or a DrawContext,
 * depending on which public constructor is used; the other field stays null. obtain needs the
 * provider form, while canvas, size and setSize need the draw form. Calling a method of the other
 * form throws NullPointerException at its !!.
 */
@file:Suppress("UNCHECKED_CAST")

package viewmodel

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * lifecycle's ViewModelProvider over a store, factory and extras, or compose's DrawContext (its canvas
 * transform and packed size) for the draw-scope transforms.
 */
class ProviderContext private constructor(private val provider: ViewModelProvider?, private val draw: DrawContext?) {
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(ViewModelProvider.create(store, factory, extras), null)

    constructor(draw: DrawContext) : this(null, draw)

    /**
     * Returns the ViewModel kept under key in the store; the factory creates it when the store has
     * none.
     */
    fun obtain(kClass: KClass<*>, key: String): ViewModel = provider!!.get(key, kClass as KClass<ViewModel>)

    fun canvas(): DrawTransform = draw!!.transform

    /**
     * Width goes into the high 32 bits and height into the low ones. setSize unpacks in the same
     * order, so the two round-trip.
     */
    fun size(): Long = packFloats(draw!!.size.width, draw.size.height)

    fun setSize(size: Long) {
        draw!!.size = Size(unpackFloat1(size), unpackFloat2(size))
    }
}
