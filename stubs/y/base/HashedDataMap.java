// Stand-in for yFiles: the node and edge maps that Graph creates. A key with nothing set reads 0,
// false or null.
package y.base;

import java.util.HashMap;
import java.util.Map;

class HashedDataMap implements NodeMap, EdgeMap {
	private final Map<Object, Object> values = new HashMap<>();

	public Object get(Object dataHolder) {
		return values.get(dataHolder);
	}

	public int getInt(Object dataHolder) {
		Object value = values.get(dataHolder);
		return value == null ? 0 : ((Number) value).intValue();
	}

	public boolean getBool(Object dataHolder) {
		return Boolean.TRUE.equals(values.get(dataHolder));
	}

	public void set(Object dataHolder, Object value) {
		values.put(dataHolder, value);
	}

	public void setInt(Object dataHolder, int value) {
		values.put(dataHolder, value);
	}

	public void setBool(Object dataHolder, boolean value) {
		values.put(dataHolder, value);
	}
}
