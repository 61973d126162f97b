package com.garsalio.enjoy.utility;

/**
 * Constant interface
 */


public interface Macros$Extra {

  /**
   * Boxed Integers above 127 are not cached, so compare these with equals, not ==.
   */
  Integer requestCodeLogin = 1001;
  Integer requestCodeRegister = 1002;
  Integer requestCodeLocation = 1003;
  Integer requestCodeDefault = 1000;

  /**
   * The aliases hold the same objects as the originals, so a result carrying either code cannot
   * tell them apart.
   */
  Integer requestCodeLoginAlias = requestCodeLogin;
  Integer requestCodeRegisterAlias = requestCodeRegister;
  Integer requestCodeLocationAlias = requestCodeLocation;

  Integer requestCodeCity = 1004;
  Integer requestCodeStation = 1005;
  Integer requestCodeFuel = 1006;
  Integer requestCodeCard = 1007;
  Integer requestCodeOffer = 1008;
  Integer requestCodePromo = 1009;
  Integer requestCodeReward = 1010;
  Integer requestCodeReceipt = 1011;
  Integer requestCodeNotice = 1012;

  enum CityType{UNKNOWN, ROMA, MILANO, TORINO, FIRENZE, BOLOGNA}
}
