// Stand-in for the request-callback type of Amazon's Login with Amazon SDK (not served by the
// registry), named and placed as this code's fragment of that SDK imports it.
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.amazon.identity.auth.device.a.d;

public interface as {
    void a(Context context, d target, Uri uri);
}
