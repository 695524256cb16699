// Stand-in for yFiles (y.util.DataProviderAdapter): a data provider with nothing in it.
package y.util;

import y.base.DataProvider;

public class DataProviderAdapter implements DataProvider {
	/**
	 * This stub gives null, 0 and false for every holder, unlike yFiles' DataProviderAdapter,
	 * whose methods throw UnsupportedOperationException unless overridden.
	 */
	public Object get(Object dataHolder) {
		return null;
	}

	public int getInt(Object dataHolder) {
		return 0;
	}

	public boolean getBool(Object dataHolder) {
		return false;
	}
}
