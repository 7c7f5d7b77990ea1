package app.setup2

/** The ordinals pick the unlock UI (lockScreen): 2 biometric with PIN, 3 PIN pad, others biometric/system. */
enum class LockMode { OFF, DEVICE, BIOMETRIC, PIN }
