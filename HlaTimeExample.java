/*
 * Exercises the double-based logical time and interval classes through their two factories. It
 * covers addition and subtraction, distance and comparison, and the initial and final times. It
 * then encodes a time and an interval back to back into one byte array and decodes each from its
 * own offset. It ends with a decode that must fail.
 */
import com.melrenix.ophla1516pitch.LogicalTimeDoubleMelrenix;
import com.melrenix.ophla1516pitch.LogicalTimeFactoryDoubleMelrenix;
import com.melrenix.ophla1516pitch.LogicalTimeIntervalDoubleMelrenix;
import com.melrenix.ophla1516pitch.LogicalTimeIntervalFactoryDoubleMelrenix;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

/**
 * Does the RTI's part with the logical time classes: run it after the build with
 * java -cp target/classes HlaTimeExample.java
 */
public class HlaTimeExample {
	public static void main(String[] args) throws Exception {
		LogicalTimeFactoryDoubleMelrenix timeFactory = new LogicalTimeFactoryDoubleMelrenix();
		LogicalTimeIntervalFactoryDoubleMelrenix intervalFactory = new LogicalTimeIntervalFactoryDoubleMelrenix();

		LogicalTime start = timeFactory.makeInitial();
		LogicalTimeInterval step = new LogicalTimeIntervalDoubleMelrenix(2.5);
		// LogicalTimeTest expects epsilon to equal an interval of 1.0, so this adds 2.5 and then
		// 1.0 to the initial time.
		LogicalTime later = start.add(step).add(intervalFactory.makeEpsilon());
		System.out.println("initial " + start + ", isInitial " + start.isInitial());
		System.out.println("initial + 2.5 + epsilon = " + later);
		// Subtracting only the 2.5 step leaves the initial time plus epsilon, not the initial
		// time.
		System.out.println("minus 2.5 = " + later.subtract(step));
		System.out.println("distance to initial = " + later.distance(start));
		System.out.println("compare later to initial = " + later.compareTo(start));
		System.out.println("final " + timeFactory.makeFinal() + ", isFinal " + timeFactory.makeFinal().isFinal());
		// With epsilon equal to 1.0, as LogicalTimeTest expects, this prints an interval of 1.5.
		System.out.println("interval 2.5 - epsilon = " + step.subtract(intervalFactory.makeEpsilon()));

		// LogicalTimeTest expects encodedLength to be 8 for a time, so the buffer here holds both
		// values with no gap between them.
		byte[] buffer = new byte[later.encodedLength() + step.encodedLength()];
		later.encode(buffer, 0);
		// The interval begins where the time's bytes end, and the interval decode below must read
		// from that same offset.
		step.encode(buffer, later.encodedLength());
		LogicalTime decodedTime = timeFactory.decode(buffer, 0);
		LogicalTimeInterval decodedInterval = intervalFactory.decode(buffer, later.encodedLength());
		// The cast assumes the time factory decodes into a LogicalTimeDoubleMelrenix;
		// getNormalizedTime gives the time back as a double.
		System.out.println("decoded " + decodedTime + ", equal " + decodedTime.equals(later)
				+ ", normalized " + ((LogicalTimeDoubleMelrenix) decodedTime).getNormalizedTime());
		System.out.println("decoded " + decodedInterval + ", equal " + decodedInterval.equals(step));
		try {
			// Four bytes are fewer than a time needs, so decode throws CouldNotDecode and its
			// message is printed instead of a time.
			timeFactory.decode(new byte[4], 0);
		} catch (hla.rti1516.CouldNotDecode ex) {
			System.out.println("4 bytes: " + ex.getMessage());
		}
	}
}
