// Stand-in for the interactive-request target of Amazon's Login with Amazon SDK (not served by the
// registry), named as this code's fragment of that SDK names it.
package com.amazon.identity.auth.device.a;

public interface d {
}
