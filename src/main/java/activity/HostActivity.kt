package activity

typealias HostActivity = androidx.fragment.app.FragmentActivity
