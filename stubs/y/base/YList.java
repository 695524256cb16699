// Stand-in for yFiles (y.base.YList).
package y.base;

import java.util.ArrayList;

public class YList extends ArrayList<Object> {
}
