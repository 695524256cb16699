// Stand-in for yFiles (y.layout.PortCandidate): the side of a node where an edge may end.
package y.layout;

public class PortCandidate {
	public static final byte NORTH = 1;
	public static final byte SOUTH = 2;
	public static final byte EAST = 4;
	public static final byte WEST = 8;
	public static final Object SOURCE_PCLIST_DPKEY = "y.layout.PortCandidate.SOURCE_PCLIST_DPKEY";
	public static final Object TARGET_PCLIST_DPKEY = "y.layout.PortCandidate.TARGET_PCLIST_DPKEY";

	private final byte direction;

	private PortCandidate(byte direction) {
		this.direction = direction;
	}

	public static PortCandidate createCandidate(byte direction) {
		return new PortCandidate(direction);
	}

	public byte getDirection() {
		return direction;
	}
}
