/*
 * Empty interface: implementers take on the type and nothing else.
 */
package kb;

public interface EntryPoint {
}
