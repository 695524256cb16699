// Stand-in for yFiles (y.io.gml.ItemParser): hands a scope to the child registered for its key and
// keeps its own attributes as a Map, inner scopes as Maps in it and a repeated key as a List.
package y.io.gml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ItemParser implements GMLTokenizer.Callback {
	private final Map<String, ItemParser> children = new HashMap<>();
	private final LinkedList<Map<String, Object>> scopes = new LinkedList<>();
	private ItemParser active;
	protected Object item;

	public ItemParser() {
		scopes.push(new HashMap<>());
	}

	public void addChild(String key, ItemParser child) {
		children.put(key, child);
	}

	public Map getAttributes() {
		return scopes.getLast();
	}

	public Object getItem() {
		return item;
	}

	/** Runs when this parser's scope closes. */
	public void end() {
	}

	public void beginScope(String key) {
		if (active != null)
			active.beginScope(key);
		else if (scopes.size() == 1 && children.containsKey(key)) {
			active = children.get(key);
			active.scopes.clear();
			active.scopes.push(new HashMap<>());
		} else {
			Map<String, Object> scope = new HashMap<>();
			put(key, scope);
			scopes.push(scope);
		}
	}

	public void endScope() {
		if (active == null)
			scopes.pop();
		else if (active.active != null || active.scopes.size() > 1)
			active.endScope();
		else {
			active.end();
			active = null;
		}
	}

	public void attribute(String key, Object value) {
		if (active != null)
			active.attribute(key, value);
		else
			put(key, value);
	}

	private void put(String key, Object value) {
		Map<String, Object> scope = scopes.peek();
		Object old = scope.get(key);
		if (old == null)
			scope.put(key, value);
		else {
			List<Object> list = old instanceof List ? (List<Object>) old : new ArrayList<>(List.of(old));
			list.add(value);
			scope.put(key, list);
		}
	}

	/** Every value given for a key: none, one, or the list of a repeated key. */
	protected static List<Object> all(Object value) {
		return value == null ? List.of() : value instanceof List ? (List<Object>) value : List.of(value);
	}

	protected static double number(Map scope, String key, double fallback) {
		Object value = scope == null ? null : scope.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : fallback;
	}
}
