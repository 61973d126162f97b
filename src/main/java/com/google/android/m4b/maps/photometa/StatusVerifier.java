/*
 * Accepts a number only when QueryReply.Status.forNumber maps it to a constant.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.am;

final class StatusVerifier implements am<QueryReply.Status> {

  public boolean verify(int number) {
    return QueryReply.Status.forNumber(number) != null;
  }
}
