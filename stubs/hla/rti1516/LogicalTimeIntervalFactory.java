// Stand-in for the IEEE 1516 HLA Java API, which no registry serves: only what com.melrenix.ophla1516pitch uses.
package hla.rti1516;

public interface LogicalTimeIntervalFactory {
	LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode;

	LogicalTimeInterval makeZero();

	LogicalTimeInterval makeEpsilon();
}
