package com.telnono.bluecarenjoy2.enums;

/**
 * Enumeration defines the rental secured operation supported.
 *
 */
public enum SecureOperationType {
  /**
   * Only secured operation; reported back through onSecuredOperationResult.
   */
  UNLOCK_ENGINE
}
