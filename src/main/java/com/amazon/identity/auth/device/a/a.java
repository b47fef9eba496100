/*
 * Declares a single contract: a no-argument method that returns a String.
 */
package com.amazon.identity.auth.device.a;

public interface a {
  String a();
}
