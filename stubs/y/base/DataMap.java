// Stand-in for yFiles (y.base.DataMap): a data provider that also takes values.
package y.base;

public interface DataMap extends DataProvider {
	void set(Object dataHolder, Object value);

	void setInt(Object dataHolder, int value);

	void setBool(Object dataHolder, boolean value);
}
