/*
 * Callback that tests a condition over five int arguments.
 */
package predicate;

public interface FiveIntPredicate {
    boolean evaluate(int first, int second, int third, int fourth, int fifth);
}
