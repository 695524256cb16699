/*
 * Holds one double as an HLA logical time interval, paired with LogicalTimeDoubleMelrenix, which
 * reads _value directly for its own add, subtract and distance. Interval subtraction, ordering and
 * equality all work on that double. Encoding writes it as an 8-byte big-endian double, cached
 * after the first build. ZERO and EPSILON are the shared instances returned by
 * LogicalTimeIntervalFactoryDoubleMelrenix.
 */
package com.melrenix.ophla1516pitch;

import hla.rti1516.LogicalTimeInterval;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A double-valued logical time interval implementation that adds support
 * for normalized interval (see {@link NormalizedInterval}).
 */
public class LogicalTimeIntervalDoubleMelrenix implements LogicalTimeInterval,
                                            NormalizedInterval
  {

    /**
     * Package-private so that LogicalTimeDoubleMelrenix can read it directly during time arithmetic.
     */
    final double _value;

    /**
     * Epsilon is one whole unit, so makeEpsilon yields an interval of 1.0, and isEpsilon matches
     * only exactly 1.0.
     */
    private static final double EPSILON_VALUE = 1.0;
    private transient byte[] _serialization;
    public LogicalTimeIntervalDoubleMelrenix(double value)
      {
        _value = value;
      }
    /**
     * These are built once and returned on every makeZero and makeEpsilon call, so callers share
     * the same objects.
     */
    static final LogicalTimeIntervalDoubleMelrenix ZERO =
      new LogicalTimeIntervalDoubleMelrenix(0.0);

    static final LogicalTimeIntervalDoubleMelrenix EPSILON =
      new LogicalTimeIntervalDoubleMelrenix(EPSILON_VALUE);

    // ///////////////////////////////////////////////////////////
    // // Method from LogicalTimeInterval. //
    // ///////////////////////////////////////////////////////////

    public boolean isZero()
      {
        // Negative zero also passes, since -0.0 == 0.0 holds for doubles.
        return _value == 0.0;
      }
    public double getValue()
    {
      return _value;
    }

    public boolean isEpsilon()
      {
        return _value == EPSILON_VALUE;
      }

    public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend)
      {
        // No sign check is done, so 1.0 minus 3.0 gives an interval of -2.0. The argument must be
        // this class or the cast throws.
        return new LogicalTimeIntervalDoubleMelrenix(_value
          - ((LogicalTimeIntervalDoubleMelrenix) subtrahend)._value);
      }

    public int compareTo(Object interval)
      {
        // Unlike the time class, there is no instanceof check here, so other types throw
        // ClassCastException from the cast and null throws NullPointerException.
        double otherValue = ((LogicalTimeIntervalDoubleMelrenix) interval)._value;
        if (_value == otherValue)
          return 0;
        return (_value < otherValue ? -1 : 1);
      }

    // ////////////////////////////////////
    // // Implementation of java.util API
    // ////////////////////////////////////
    public boolean equals(Object interval)
      {
        if (interval instanceof LogicalTimeIntervalDoubleMelrenix)
          return equals((LogicalTimeIntervalDoubleMelrenix) interval);
        return false;
      }

    public boolean equals(LogicalTimeIntervalDoubleMelrenix interval)
      {
        return _value == interval._value;
      }

    public int hashCode()
      {
        return new Double(_value).hashCode();
      }

    public String toString()
      {
        return "LogicalTimeIntervalDoubleMelrenix<" + _value + ">";
      }

    /**
     * Builds the cache if needed, so the length is 8 once the double has been written.
     */
    public int encodedLength()
      {
        updateSerialization();
        return _serialization.length;
      }

    public void encode(byte[] buffer, int offset)
      {
        updateSerialization();
        // The target buffer needs encodedLength() free bytes from offset, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(_serialization, 0, buffer, offset,
          _serialization.length);
      }


    private void updateSerialization()
      {
        if (_serialization != null) // already done
          return;
        try
          {
            ByteArrayOutputStream mem_out = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(mem_out);
            // Uses the same big-endian layout that LogicalTimeIntervalFactoryDoubleMelrenix.decode
            // reads with readDouble.
            out.writeDouble(_value);
            _serialization = mem_out.toByteArray();
          }
        catch (IOException ex)
          {
            ex.printStackTrace();
          }
      }

    // ////////////////////////////
    // // Method from interface NormalizedInterval
    // ////////////////////////////
    @Override
    public double getNormalizedInterval()
      {
        // The normalized interval is the raw double unchanged.
        return this.getValue();
      }

  }
