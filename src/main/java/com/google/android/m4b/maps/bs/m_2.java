/*
 * Supplies the am value that l_2.b_2.b() returns; it declares no members.
 */
package com.google.android.m4b.maps.bs;

final class m_2 implements com.google.android.m4b.maps.bw.am<l_2.b_2> {
}
