/* Stand-in for the data-binding runtime (shrunk name): the binding component, which the project's
 * bindings only hand on. */
package f.l;

public interface d_2 {
}
