package pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/** The pooling-container listeners of a view, kept in its tag. */
class PoolingListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
