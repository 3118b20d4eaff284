package state;

import core.StateHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an enabled flag and a map of values.
 */
public class FlagStore implements StateHolder {
	private boolean enabled = false;
	private boolean ready = false;
	/**
	 * Raw map; getValues hands out this same instance, so callers' changes show up here.
	 */
	private Map values = new HashMap();
	
	/**
	 * Returns if current flag store is enabled.
	 */
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Returns the value map.
	 */
	public final Map getValues() {
		return values;
	}
}
