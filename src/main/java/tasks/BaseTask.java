/*
 * Base class for named tasks: subclasses implement runTask and return a long, and the cancelable
 * flag is fixed when the task is built.
 */
package tasks;

public abstract class BaseTask {
    public final String name;
    public final boolean cancelable;

    public BaseTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runTask();
}
