package run;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * The host's {@code BitmapFactory.decodeResource}: as on Android, a resource that cannot be opened as an image (a colour,
 * say) decodes to null, where Robolectric's shadow throws.
 */
@Implements(BitmapFactory.class)
public class HostBitmapFactory extends ShadowBitmapFactory {

  @Implementation
  protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
    try {
      return ShadowBitmapFactory.decodeResource(res, id, options);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }
}
