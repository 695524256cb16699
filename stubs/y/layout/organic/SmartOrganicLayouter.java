// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.organic;

public class SmartOrganicLayouter {
	public static final Object GROUP_NODE_MODE_NORMAL = "y.layout.organic.SmartOrganicLayouter.GROUP_NODE_MODE_NORMAL";
}
