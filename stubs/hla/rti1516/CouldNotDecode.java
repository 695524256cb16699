// Stand-in for the IEEE 1516 HLA Java API, which no registry serves: only what com.melrenix.ophla1516pitch uses.
package hla.rti1516;

public class CouldNotDecode extends Exception {
	public CouldNotDecode(String message) {
		super(message);
	}
}
