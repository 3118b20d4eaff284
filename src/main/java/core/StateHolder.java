package core;

/**
 * A holder of state, such as FlagStore.
 */
public interface StateHolder {
}
