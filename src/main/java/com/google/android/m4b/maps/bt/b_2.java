/*
 * An empty package-private final class that implements am for a_2.a_3.b_2.
 */
package com.google.android.m4b.maps.bt;

import com.google.android.m4b.maps.bw.am;

final class b_2 implements am<a_2.a_3.b_2> {

}
