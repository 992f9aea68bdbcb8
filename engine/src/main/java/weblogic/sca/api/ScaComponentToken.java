package weblogic.sca.api;

/**
 * Handle of a component model deployed in a {@link ScaEngine}.
 */
public interface ScaComponentToken {
}
