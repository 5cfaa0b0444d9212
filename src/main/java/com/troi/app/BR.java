/*
 * Each constant is the id that data binding uses for the variable or property of the same name,
 * counted from 1 in declaration order. A binding built against these numbers needs the same
 * numbers here.
 */
package com.troi.app;

/** Binding variable ids, as the data binding compiler emits them; the bindings use the numbers. */
public class BR {
  /**
   * A change reported with id 0 refreshes every expression of a binding.
   */
  public static final int _all = 0;
  public static final int phone = 1;
  public static final int phoneIcon = 2;
  public static final int email = 3;
  public static final int emailIcon = 4;
  public static final int name = 5;
  public static final int maxLength = 6;
  public static final int password = 7;
  public static final int passwordIcon = 8;
  public static final int confirm = 9;
  public static final int confirmIcon = 10;
  public static final int zip = 11;
  public static final int zipIcon = 12;
  public static final int address = 13;
  public static final int addressIcon = 14;
  public static final int acceptTerms = 15;
  public static final int agree = 16;
  public static final int viewModel = 17;
}
