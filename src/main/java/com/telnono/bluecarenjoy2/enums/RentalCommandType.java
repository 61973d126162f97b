package com.telnono.bluecarenjoy2.enums;

/**
 * Enumeration defines all the rental commands supported
 *
 */
public enum RentalCommandType {
  /**
   * Only command type; passed back to onRentalCommandResult with its result.
   */
  END_RENTAL
}
