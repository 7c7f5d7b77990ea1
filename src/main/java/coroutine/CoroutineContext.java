package coroutine;

/** Adapter under the invented name: the coroutine scope a suspended ChoiceHandler call keeps. */
public interface CoroutineContext extends kotlinx.coroutines.CoroutineScope {
}
