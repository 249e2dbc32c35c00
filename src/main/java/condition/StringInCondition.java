/*
 * An ObjectBox query condition matching objects whose string property equals any of the given
 * values, through the IN operation.
 */
package condition;

import io.objectbox.Property;
import io.objectbox.query.PropertyQueryConditionImpl;

/** A string property's one-of condition (Property.oneOf(values)). */
public class StringInCondition<T> extends PropertyQueryConditionImpl.StringArrayCondition<T> {
    public StringInCondition(Property<T> property, String[] values) {
        super(property, Operation.IN, values);
    }
}
