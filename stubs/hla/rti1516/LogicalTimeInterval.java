// Stand-in for the IEEE 1516 HLA Java API, which no registry serves: only what com.melrenix.ophla1516pitch uses.
package hla.rti1516;

import java.io.Serializable;

public interface LogicalTimeInterval extends Comparable, Serializable {
	boolean isZero();

	boolean isEpsilon();

	LogicalTimeInterval subtract(LogicalTimeInterval subtrahend);

	int encodedLength();

	void encode(byte[] buffer, int offset);
}
