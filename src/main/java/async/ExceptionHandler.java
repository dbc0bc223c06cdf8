package async;

/**
 * Narrows CoroutineExceptionHandler to its own type, adding no members.
 */
public interface ExceptionHandler extends kotlinx.coroutines.CoroutineExceptionHandler {
}
