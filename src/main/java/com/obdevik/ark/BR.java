/*
 * Integer ids for binding variables; setVariable matches viewModel against these.
 */
package com.obdevik.ark;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
