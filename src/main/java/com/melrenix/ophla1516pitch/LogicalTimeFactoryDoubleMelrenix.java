package com.melrenix.ophla1516pitch;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A serializable logical time factory that produces instances of type
 * {@link LogicalTimeDoubleMelrenix}.
 */

public class LogicalTimeFactoryDoubleMelrenix implements LogicalTimeFactory,
                                                      Serializable
  {
    // Upper bound for the stream window; only 8 bytes are actually read.
    private static final int DUMMY_LENGTH = 100;

    public LogicalTime makeInitial()
      {
        return LogicalTimeDoubleMelrenix.INITIAL;
      }

    public LogicalTime makeFinal()
      {
        return LogicalTimeDoubleMelrenix.FINAL;
      }

    public LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode
      {
        try
          {
            // The length argument only caps the window; ByteArrayInputStream clips it to the end
            // of buffer. Fewer than 8 bytes after offset raises EOFException, which becomes
            // CouldNotDecode.
            ByteArrayInputStream mem_in = new ByteArrayInputStream(buffer,
              offset, DUMMY_LENGTH);
            DataInputStream in = new DataInputStream(mem_in);
            // Reads the 8-byte big-endian double written by LogicalTimeDoubleMelrenix.encode.
            double value = in.readDouble();
            return new LogicalTimeDoubleMelrenix(value);
          }
        catch (IOException ex)
          {
            throw new CouldNotDecode(
              "Unable to decode LogicalTimeDoubleMelrenix");
          }
      }
  }
