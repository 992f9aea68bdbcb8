package weblogic.sca.binding.ws.model;

import weblogic.sca.engine.util.WlsScaMessage;

/**
 * The values of a call that crosses a web-service binding.
 */
public class WsScaMessage extends WlsScaMessage<Object> {
}
