// Stand-in for the IEEE 1516 HLA Java API, which no registry serves: only what com.melrenix.ophla1516pitch uses.
package hla.rti1516;

import java.io.Serializable;

public interface LogicalTime extends Comparable, Serializable {
	boolean isInitial();

	boolean isFinal();

	LogicalTime add(LogicalTimeInterval addend) throws IllegalTimeArithmetic;

	LogicalTime subtract(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic;

	LogicalTimeInterval distance(LogicalTime subtrahend);

	int encodedLength();

	void encode(byte[] buffer, int offset);
}
