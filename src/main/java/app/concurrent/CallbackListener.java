/*
 * Callbacks for an operation that can succeed, be cancelled, fail, emit messages or produce keyed
 * payloads.
 */
package app.concurrent;

public interface CallbackListener {
    void onCancel();

    void onError(Throwable error);

    void onMessage(String message);

    void onResult(String key, Payload payload);

    void onSuccess();
}
