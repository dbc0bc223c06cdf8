/*
 * Member-less interface that implementers satisfy without writing anything.
 */
package retention;

public interface ViewModelEntryPoint {
}
