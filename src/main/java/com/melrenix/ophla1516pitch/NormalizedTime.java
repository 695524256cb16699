package com.melrenix.ophla1516pitch;

/**
 * An HLA implementation of {@link LogicalTime} can implement this interface,
 * which normalizes representation of logical time value to a double.
 */
public interface NormalizedTime
  {
    /**
     * @return the normalized (double) value of the logical time.
     */
    double getNormalizedTime();
  }
