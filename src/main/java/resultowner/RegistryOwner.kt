package resultowner

import androidx.activity.result.ActivityResultRegistry

typealias RegistryOwner = androidx.activity.result.ActivityResultRegistryOwner

fun RegistryOwner.registry(): ActivityResultRegistry = activityResultRegistry
