package com.garsalio.enjoy.utility;

import support.Environment;

/**
 * Constant interface
 */


public interface Macros$Trs {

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
