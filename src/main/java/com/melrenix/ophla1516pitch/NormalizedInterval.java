package com.melrenix.ophla1516pitch;

/**
 * An HLA implementation of {@link LogicalTimeInterval} can implement this
 * interface, which normalizes representation of logical time interval value to
 * a double.
 */
public interface NormalizedInterval
  {
    /**
     * @return the normalized (double) value of the logical time interval.
     */
    double getNormalizedInterval();
  }
