package app.locale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                        RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder d(Class resourceClass) {
        return new GlideRequestBuilder(f, this, resourceClass, g_3);
    }

    @Override
    public void q(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.q(requestOptions);
        } else {
            super.q(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public GlideRequestBuilder<Bitmap> l() {
        return (GlideRequestBuilder<Bitmap>) d(Bitmap.class).C_2(RequestManager.p);
    }

    public RequestBuilder asDefaultDrawable() {
        return asDrawable();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) d(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) asDefaultDrawable().L(string);
    }
}
