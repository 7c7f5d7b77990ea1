package coroutine;

/** Adapter under the invented name: the coroutine scope a suspended VoiceAssistant call keeps. */
public interface CoroutineContext extends kotlinx.coroutines.CoroutineScope {
}
