package weblogic.sca.engine.util;

import weblogic.sca.api.ScaMessage;

public class WlsScaMessage implements ScaMessage {

    Object[] params;

    public WlsScaMessage() {
    }

    public WlsScaMessage(Object[] params) {
        setValues(params);
    }

    /**
     * Never returns null: a null array is replaced by an empty one, which is kept. The stored
     * array itself is returned.
     */
    public Object[] getValues() {
        if (null == params) {
            params = new Object[0];
        }

        return params;
    }

    public void setValues(Object[] values) {
        params = values;
    }

    /**
     * An index past the end gives null, but a negative index throws.
     */
    public Object getValue(int i) {
        if (null == params || params.length <= i) {
            return null;
        }

        return params[i];
    }

    /**
     * Replaces every stored value with this one.
     */
    public void setValue(Object obj) {
        params = new Object[1];
        params[0] = obj;
    }
}
