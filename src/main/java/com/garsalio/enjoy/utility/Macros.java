package com.garsalio.enjoy.utility;

import support.Environment;

/**
 * Constant interfaces of the app, one nested interface a group.
 */
public interface Macros {

  /**
   * This interface is empty: it declares no constants, so implementing it adds nothing.
   */
  interface Bluetooth {
  }

  /**
   * Constant interface
   */


  interface Configuration {
    /**
     * These values are set through static methods, so they are not compile-time constants; callers
     * read them at run time instead of inlining them.
     */
    int versionCode = initVersionCode();
    static int initVersionCode(){
      return 1;
    }
    int timeoutMillis = initTimeoutMillis();
    static int initTimeoutMillis(){
      return 10000;
    }
    int retryDelayMillis = initRetryDelayMillis();
    static int initRetryDelayMillis(){
      return 2000;
    }
    /**
     * Copied from Environment when this interface is initialized.
     */
    String baseUrl = Environment.baseUrl;
    String apiKey = Environment.apiKey;
    String httpAuthUsername = Environment.httpAuthUsername;
    String httpAuthPassword = Environment.httpAuthPassword;
    Integer enabledFlag = 1;
    Integer disabledFlag = 0;
  }

  /**
   * Constant interface
   */


  interface Extra {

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

    /**
     * Alert types of the rental screen: -1 and 0 are handled there, the others open the alert
     * detail for their type, the ReservationErrorActivity variant of the same code (end refused:
     * engine, car connection or GPS, area; refuel refused: rental ending, vehicle, position, fuel
     * level, user).
     */
    int ENGINE_BLOCKED = requestCodeCity;
    int CONNECTION_PROBLEM = requestCodeRegister;
    int OUT_OF_AREA = requestCodeLocation;
    int GPS_OFF = requestCodeRegister;
    int RENTAL_ENDED = requestCodePromo;
    int TICKET_402 = requestCodeReceipt;
    int VERIFY_REFUELLING_405 = requestCodeFuel;
    int VERIFY_REFUELLING_406 = requestCodeCard;
    int VERIFY_REFUELLING_407 = requestCodeOffer;
    int VERIFY_REFUELLING_409 = requestCodeReward;

    /**
     * Where the end-of-rental error screen sends the flow on.
     */
    int EXTRA_PAYMENT_FLOW = 1;
    int EXTRA_SUMMARY_FLOW = 2;
    int EXTRA_END_FLOW = 3;

    enum CityType{UNKNOWN, ROMA, MILANO, TORINO, FIRENZE, BOLOGNA}
  }

  /**
   * This interface is empty and declares no constants; implementing it adds nothing.
   */
  interface Gigya {
  }

  /**
   * This interface declares no members, so implementing it adds nothing.
   */
  interface Location {
  }

  /**
   * This interface is empty and declares no constants; implementing it adds nothing.
   */
  interface Tracciamenti {
  }

  /**
   * Constant interface
   */


  interface Trs {

    /**
     * Read from Environment only once, when this interface is initialized.
     */
    String trsFirst = Environment.trsFirst;
    String trsSecond = Environment.trsSecond;
    String trsThird = Environment.trsThird;
    String trsFourth = Environment.trsFourth;

    /**
     * The array fields are final, but any caller can still change their elements.
     */
    int[] trsCodes = {10004, 10008, 10002, 10003, 10009, 10011};

    String trsFirstAlias = trsSecond;
    String trsSecondAlias = trsThird;

    String[] trsTags = {"YOYO"};

    int[] trsGroupA = {3,5,6,7,8,9,11};
    int[] trsGroupB = {4,13,14};
  }

  /**
   * This interface declares no members, so implementing it adds nothing.
   */
  interface WebTreands {
  }
}
