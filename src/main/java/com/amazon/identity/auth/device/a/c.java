/*
 * Abstract base for requests that keeps a non-null request context and sends every callback
 * method, including the Context/Uri form of a, to d(). Subclasses must supply b(), the Class of
 * the callback type T. The nested abstract class also refuses to be built without a context.
 */
package com.amazon.identity.auth.device.a;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public abstract class c<T extends b<S, U, V>, S, U, V>
  implements com.amazon.identity.auth.device.a.a, b<S, U, V>
{
  /**
   * Assigned only through a(requestContext), which rejects null, so it is never null once the
   * constructor returns.
   */
  private com.amazon.identity.auth.device.api.a.a a;
  
  public c(com.amazon.identity.auth.device.api.a.a requestContext)
  {
    a(requestContext);
  }
  
  // Calls are forwarded to the callback the request context resolves for this request
  private b<S, U, V> d()
  {
    // The callback is looked up again on every call and not cached, so swapping the context
    // through a(requestContext) redirects all later calls.
    return a.a(this);
  }
  
  @Override
  public void a(Context context, d target, Uri uri)
  {
    d().a(context, target, uri);
  }
  
  public void a(com.amazon.identity.auth.device.api.a.a requestContext)
  {
    if (requestContext == null) {
      throw new IllegalArgumentException("requestContext must be non-null");
    }
    a = requestContext;
  }
  
  @Override
  public void a(V v)
  {
    d().a(v);
  }
  
  public abstract Class<T> b();
  
  @Override
  public void b(S s)
  {
    d().b(s);
  }
  
  /**
   * Returns null here. It is not final, so subclasses can override it.
   */
  public Bundle c()
  {
    return null;
  }
  
  @Override
  public void c(U u)
  {
    d().c(u);
  }
  
  public Context i()
  {
    return a.a();
  }
  
  public com.amazon.identity.auth.device.api.a.a j()
  {
    return a;
  }
  
  public static abstract class a<W extends c<?, ?, ?, ?>>
  {
    protected com.amazon.identity.auth.device.api.a.a a;
    
    public a(com.amazon.identity.auth.device.api.a.a requestContext)
    {
      if (requestContext == null) {
        throw new IllegalArgumentException("A RequestContext is necessary for making interactive requests");
      }
      a = requestContext;
    }
  }
}
