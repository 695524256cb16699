// Stand-in for yFiles (y.base.NodeMap).
package y.base;

public interface NodeMap extends DataMap {
}
