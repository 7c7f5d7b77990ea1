package results

typealias SyncResult = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
