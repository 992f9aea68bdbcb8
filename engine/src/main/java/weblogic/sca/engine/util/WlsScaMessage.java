/*
 * Holds the ordered parameter values of an SCA message in a generic array.
 */
package weblogic.sca.engine.util;

import weblogic.sca.api.ScaMessage;

public class WlsScaMessage<T> implements ScaMessage<T> {

    T[] params;

    public WlsScaMessage() {
    }

    public WlsScaMessage(T[] params) {
        setValues(params);
    }

    public T[] getValues() {
        if (null == params) {
            // Lazily replaces a null array with an empty one, so callers never get null here.
            params = (T[]) new Object[0];
        }

        return params;
    }

    public void setValues(T[] values) {
        params = values;
    }

    public T getValue(int i) {
        // An index at or past the end, or an unset array, returns null.
        if (null == params || params.length <= i) {
            return null;
        }

        return params[i];
    }

    public void setValue(T obj) {
        params = (T[]) new Object[1];
        params[0] = obj;
    }
}
