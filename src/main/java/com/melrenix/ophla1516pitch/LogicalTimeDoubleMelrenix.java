/*
 * Wraps one double as an HLA logical time whose value is fixed at construction. add and subtract
 * take an interval of type LogicalTimeIntervalDoubleMelrenix and return new instances, and
 * distance returns one. Ordering and equality compare the raw double. Encoding writes the value as
 * an 8-byte big-endian double, built on first use and cached. INITIAL (0.0) and FINAL
 * (Double.MAX_VALUE) are the shared instances that LogicalTimeFactoryDoubleMelrenix hands out, and
 * getNormalizedTime returns the same double as getValue.
 */
package com.melrenix.ophla1516pitch;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A double-valued logical time implementation that adds support for
 * normalized time (see {@link NormalizedTime}).
 */
public class LogicalTimeDoubleMelrenix implements LogicalTime, NormalizedTime
  {
    // ///////////////
    // // Constants //
    // ///////////////
    private final double _value;
    private static final double INITIAL_VALUE = 0.0;

    /**
     * Double.MAX_VALUE is used rather than infinity, and isFinal compares exactly, so only this
     * one value counts as final.
     */
    private static final double FINAL_VALUE = Double.MAX_VALUE;

    // ///////////////
    // // Variables //
    // ///////////////
    private transient byte[] _serialization;

    // /////////////////
    // // Constructor //
    public LogicalTimeDoubleMelrenix(double value)
      {
        _value = value;
      }
    /**
     * INITIAL_VALUE and FINAL_VALUE are compile-time constants, so declaring these shared
     * instances after them and after the constructor is still valid.
     */
    static final LogicalTimeDoubleMelrenix INITIAL =
      new LogicalTimeDoubleMelrenix(INITIAL_VALUE);

    static final LogicalTimeDoubleMelrenix FINAL =
      new LogicalTimeDoubleMelrenix(FINAL_VALUE);

    // //////////////
    // // Property //
    // //////////////
    public double getValue()
      {
        return _value;
      }
    public boolean isInitial()
      {
        return _value == INITIAL_VALUE;
      }

    public boolean isFinal()
      {
        return _value == FINAL_VALUE;
      }

    // /////////////////////////////////////////////
    // // Implementation of the LogicalTime API. //
    // /////////////////////////////////////////////
    public LogicalTime add(LogicalTimeInterval addend)
      throws IllegalTimeArithmetic
      {
        // Only intervals of type LogicalTimeIntervalDoubleMelrenix are accepted; any other type
        // throws ClassCastException. Adding to FINAL can overflow to positive infinity, which
        // isFinal then reports as false.
        return new LogicalTimeDoubleMelrenix(_value
          + ((LogicalTimeIntervalDoubleMelrenix) addend)._value);
      }

    /**
     * Casts the argument the same way add does, and no lower bound is checked, so subtracting 2.0
     * from INITIAL gives a time of -2.0.
     */
    public LogicalTime subtract(LogicalTimeInterval subtrahend)
      throws IllegalTimeArithmetic
      {
        return new LogicalTimeDoubleMelrenix(_value
          - ((LogicalTimeIntervalDoubleMelrenix) subtrahend)._value);
      }

    public LogicalTimeInterval distance(LogicalTime subtrahend)
      {
        // Uses the absolute difference, so the distance between 5.0 and 3.0 is 2.0 whichever side
        // is the receiver.
        return new LogicalTimeIntervalDoubleMelrenix(Math
          .abs(_value - ((LogicalTimeDoubleMelrenix) subtrahend)._value));
      }

    /**
     * If either value is NaN, both the equality test and the less-than test fail, and the result
     * is 1.
     */
    public int compareTo(Object time)
      {
        if (time instanceof LogicalTimeDoubleMelrenix)
          {
            double otherValue = ((LogicalTimeDoubleMelrenix) time)._value;
            if (_value == otherValue)
              return 0;
            return (_value < otherValue ? -1 : 1);
          }
        // Any other type, including null (instanceof is false for null), ends here with
        // ClassCastException.
        throw new ClassCastException("Cannot compare with " + time);
      }

    // /////////////////////////////////////
    // // Implementation of java.util API //
    // /////////////////////////////////////
    public boolean equals(Object time)
      {
        if (time instanceof LogicalTimeDoubleMelrenix)
          return equals((LogicalTimeDoubleMelrenix) time);
        return false;
      }

    /**
     * This overload takes the concrete type, so a null argument throws NullPointerException
     * instead of returning false.
     */
    public boolean equals(LogicalTimeDoubleMelrenix time)
      {
        return _value == time._value;
      }

    public int hashCode()
      {
        return new Double(_value).hashCode();
      }

    public String toString()
      {
        return "LogicalTimeDoubleMelrenix<" + _value + ">";
      }

    public int encodedLength()
      {
        // Forces the cached encoding to be built, so after a successful writeDouble the length is
        // 8.
        updateSerialization();
        return _serialization.length;
      }

    public void encode(byte[] buffer, int offset)
      {
        updateSerialization();
        // The caller must supply at least encodedLength() bytes from offset, otherwise arraycopy
        // throws IndexOutOfBoundsException.
        System.arraycopy(_serialization, 0, buffer, offset,
          _serialization.length);
      }

    private void updateSerialization()
      {
        // The cache is transient, so Java serialization does not carry it and it is rebuilt
        // lazily. Concurrent first calls may each build it, and they produce identical bytes.
        if (_serialization != null) // already done
          return;
        try
          {
            ByteArrayOutputStream mem_out = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(mem_out);
            // Writes the IEEE 754 bits in big-endian order, which
            // LogicalTimeFactoryDoubleMelrenix.decode reads back with readDouble.
            out.writeDouble(_value);
            _serialization = mem_out.toByteArray();
          }
        catch (IOException ex)
          {
            ex.printStackTrace(); // Shouldn't happen...
          }
      }

    // ////////////////////////////
    // // Method from interface NormalizedTime
    // ////////////////////////////
    @Override
    public double getNormalizedTime()
      {
        // The normalized time is the raw double unchanged.
        return this.getValue();
      }

  }
