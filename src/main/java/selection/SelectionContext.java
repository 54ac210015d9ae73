/*
 * An empty marker type with no state or behavior.
 */
package selection;

public class SelectionContext {
}
