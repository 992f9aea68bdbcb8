package weblogic.sca.api;

/**
 * Delivers the calls made on references that are not wired to a local service.
 */
public interface ScaReferenceProcessor extends ScaMessageProcessor {
}
