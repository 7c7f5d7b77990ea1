package fragment

typealias HostActivity = androidx.fragment.app.FragmentActivity
