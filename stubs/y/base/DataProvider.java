// Stand-in for yFiles (y.base.DataProvider).
package y.base;

public interface DataProvider {
	Object get(Object dataHolder);

	int getInt(Object dataHolder);

	boolean getBool(Object dataHolder);
}
