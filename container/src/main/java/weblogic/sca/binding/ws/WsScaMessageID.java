package weblogic.sca.binding.ws;

/**
 * Keys of the messages in WsScaMessageBundle.
 */
public interface WsScaMessageID {
}
