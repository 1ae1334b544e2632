/*
 * Holds the binding-variable id table, whose only entry is _all, id 0.
 */
package com.norbelia.walk;

/**
 * DataBinding管理类
 */

public class BR {
  public static final int _all = 0;
}
