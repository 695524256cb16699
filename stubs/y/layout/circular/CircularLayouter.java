// Stand-in for yFiles: the algorithm is yFiles' own and is not rebuilt; it takes its settings and
// leaves positions and paths as they are.
package y.layout.circular;

public class CircularLayouter extends y.layout.CanonicMultiStageLayouter {
}
