/*
 * A marker interface with no members; the worker factory casts provider results to it.
 */
package workers;

public interface WorkerCreator {
}
