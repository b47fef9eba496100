/*
 * Narrows b to Bundle and AuthError, and declares an a overload for each of them.
 */
package com.amazon.identity.auth.device.b;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.b;

public abstract interface a
  extends b<Bundle, AuthError>
{
  public abstract void a(Bundle bundle);
  
  public abstract void a(AuthError error);
}
