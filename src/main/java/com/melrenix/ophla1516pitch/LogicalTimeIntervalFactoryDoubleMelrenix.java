package com.melrenix.ophla1516pitch;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A logical time interval factory that produces interval instances of type
 * {@link LogicalTimeIntervalDoubleMelrenix}.
 */
public class LogicalTimeIntervalFactoryDoubleMelrenix implements
                                                   LogicalTimeIntervalFactory
  {
    // Upper bound for the stream window; only 8 bytes are actually read.
    private static final int DUMMY_LENGTH = 100;

    public LogicalTimeInterval decode(byte[] buffer, int offset)
      throws CouldNotDecode
      {
        try
          {
            // The window is clipped to the buffer's end. At least 8 bytes must remain after
            // offset, or CouldNotDecode is thrown.
            ByteArrayInputStream mem_in = new ByteArrayInputStream(buffer,
              offset, DUMMY_LENGTH);
            DataInputStream in = new DataInputStream(mem_in);
            // Matches the format written by LogicalTimeIntervalDoubleMelrenix.encode, a big-endian
            // double.
            double value = in.readDouble();
            return new LogicalTimeIntervalDoubleMelrenix(value);
          }
        catch (IOException ex)
          {
            throw new CouldNotDecode("Unable to decode LogicalTimeInterval");
          }
      }

    public LogicalTimeInterval makeZero()
      {
        // Returns shared immutable instances, so callers compare them by value rather than by
        // identity.
        return LogicalTimeIntervalDoubleMelrenix.ZERO;
      }

    public LogicalTimeInterval makeEpsilon()
      {
        return LogicalTimeIntervalDoubleMelrenix.EPSILON;
      }
  }
