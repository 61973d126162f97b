/* Stand-in (stubs/) for Mosby 3's MvpView (com.hannesdorfmann.mosby3:mvp; the served 3.1.1 is pre-AndroidX). */
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
