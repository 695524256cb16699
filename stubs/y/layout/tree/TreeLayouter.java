// Stand-in for yFiles: hands the layout to ELK Mr. Tree, top to bottom; the stages it is given are
// taken and not used.
package y.layout.tree;

import org.eclipse.elk.alg.mrtree.TreeLayoutProvider;
import org.eclipse.elk.alg.mrtree.options.MrTreeOptions;
import org.eclipse.elk.core.options.Direction;
import org.eclipse.elk.graph.ElkNode;
import org.eclipse.elk.graph.util.ElkGraphUtil;

import y.layout.ElkLayout;
import y.layout.LayoutGraph;

public class TreeLayouter extends y.layout.CanonicMultiStageLayouter {
	public void doLayout(LayoutGraph graph) {
		ElkNode root = ElkGraphUtil.createGraph();
		root.setProperty(MrTreeOptions.DIRECTION, Direction.DOWN);
		ElkLayout.run(graph, new TreeLayoutProvider(), root);
	}
}
