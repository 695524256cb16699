// Stand-in for yFiles (y.base.EdgeMap).
package y.base;

public interface EdgeMap extends DataMap {
}
