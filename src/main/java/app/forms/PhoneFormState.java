/*
 * Read-only view of a phone form: validity, completeness, errors, fields, a count, indexed values
 * and value conversion.
 */
package app.forms;

import java.util.ArrayList;
import java.util.List;

public interface PhoneFormState {
    boolean isValid();

    boolean isComplete();

    ArrayList getErrors();

    List getFields();

    int getCount();

    String convert(String value);

    String getValueAt(int index);
}
