/*
 * Joins as, a and a_2 into one generic interface. It re-declares a(V) and b(T) and adds c(U), so
 * each of the three type parameters has its own method.
 */
package com.amazon.identity.auth.device.a;

import com.amazon.identity.auth.device.api.a_2;

import unnamed.as;

public abstract interface b<T, U, V>
  extends as, a, a_2<T, U, V>
{
  @Override
  public abstract void a(V value);

  @Override
  public abstract void b(T value);

  public abstract void c(U value);
}
