/*
 * Checks the double-based logical time and interval classes and their factories directly. It
 * covers arithmetic, comparison, equality, the initial, final, zero and epsilon values, eight-byte
 * encoding at an offset, and the messages of a failed decode.
 */
package com.melrenix.ophla1516pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

import org.junit.Test;

public class LogicalTimeTest {
	private final LogicalTimeFactoryDoubleMelrenix times = new LogicalTimeFactoryDoubleMelrenix();
	private final LogicalTimeIntervalFactoryDoubleMelrenix intervals = new LogicalTimeIntervalFactoryDoubleMelrenix();

	@Test
	public void timeArithmeticAndComparison() throws Exception {
		LogicalTime three = new LogicalTimeDoubleMelrenix(3.0);
		LogicalTime five = three.add(new LogicalTimeIntervalDoubleMelrenix(2.0));
		assertEquals(new LogicalTimeDoubleMelrenix(5.0), five);
		assertEquals(three, five.subtract(new LogicalTimeIntervalDoubleMelrenix(2.0)));
		assertEquals(new LogicalTimeIntervalDoubleMelrenix(2.0), three.distance(five));
		// Distance is the same in both directions, 2.0 either way.
		assertEquals(new LogicalTimeIntervalDoubleMelrenix(2.0), five.distance(three));
		// compareTo returns exactly −1, 0 or 1 here, not just a sign.
		assertEquals(-1, three.compareTo(five));
		assertEquals(1, five.compareTo(three));
		assertEquals(0, five.compareTo(new LogicalTimeDoubleMelrenix(5.0)));
		assertFalse(three.equals(five));
		// A time and an interval holding the same number are not equal.
		assertFalse(three.equals(new LogicalTimeIntervalDoubleMelrenix(3.0)));
		assertTrue(new LogicalTimeDoubleMelrenix(0.0).isInitial());
		assertFalse(three.isInitial());
		assertTrue(new LogicalTimeDoubleMelrenix(Double.MAX_VALUE).isFinal());
		assertFalse(three.isFinal());
		assertEquals(5.0, ((NormalizedTime) five).getNormalizedTime(), 0);
	}

	/**
	 * compareTo casts its argument, so a String throws ClassCastException.
	 */
	@Test(expected = ClassCastException.class)
	public void timeComparedWithAnotherTypeThrows() {
		new LogicalTimeDoubleMelrenix(1.0).compareTo("1.0");
	}

	@Test
	public void timeFactoryMakesAndDecodes() throws Exception {
		assertTrue(times.makeInitial().isInitial());
		assertTrue(times.makeFinal().isFinal());
		assertTrue(times.makeInitial().compareTo(times.makeFinal()) < 0);

		LogicalTime time = new LogicalTimeDoubleMelrenix(-12.75);
		// Encoding at offset 3 into an 11-byte buffer shows that both encode and decode honour the
		// offset.
		byte[] buffer = new byte[3 + time.encodedLength()];
		time.encode(buffer, 3);
		assertEquals(8, time.encodedLength());
		assertEquals(time, times.decode(buffer, 3));
	}

	@Test
	public void intervalsAndTheirFactory() throws Exception {
		LogicalTimeInterval three = new LogicalTimeIntervalDoubleMelrenix(3.0);
		// Epsilon minus 3 equals −2, so epsilon is 1.0, and intervals may be negative.
		assertEquals(new LogicalTimeIntervalDoubleMelrenix(-2.0), intervals.makeEpsilon().subtract(three));
		assertEquals(1, three.compareTo(intervals.makeEpsilon()));
		assertEquals(-1, intervals.makeZero().compareTo(three));
		assertEquals(0, three.compareTo(new LogicalTimeIntervalDoubleMelrenix(3.0)));
		assertTrue(intervals.makeZero().isZero());
		assertFalse(three.isZero());
		assertTrue(intervals.makeEpsilon().isEpsilon());
		assertEquals(new LogicalTimeIntervalDoubleMelrenix(1.0), intervals.makeEpsilon());
		assertEquals(3.0, ((NormalizedInterval) three).getNormalizedInterval(), 0);

		byte[] buffer = new byte[8];
		three.encode(buffer, 0);
		assertEquals(three, intervals.decode(buffer, 0));
	}

	@Test
	public void fewerThanEightBytesAfterTheOffsetCannotBeDecoded() {
		// From offset 3, only 7 of the 10 bytes remain, one short of the 8 needed.
		byte[] buffer = new byte[10];
		try {
			times.decode(buffer, 3);
			// An AssertionError is not a CouldNotDecode, so it passes through the catch and fails
			// the test.
			throw new AssertionError("time decoded from 7 bytes");
		} catch (CouldNotDecode expected) {
			assertEquals("Unable to decode LogicalTimeDoubleMelrenix", expected.getMessage());
		}
		try {
			intervals.decode(buffer, 3);
			throw new AssertionError("interval decoded from 7 bytes");
		} catch (CouldNotDecode expected) {
			// The interval factory's message differs from the time factory's message.
			assertEquals("Unable to decode LogicalTimeInterval", expected.getMessage());
		}
	}
}
