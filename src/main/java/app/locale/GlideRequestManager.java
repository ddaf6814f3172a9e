/*
 * Glide RequestManager subclass that makes requests start as GlideRequestBuilder and keeps its
 * stored default options as GlideRequestOptions. Callers get the typed subclasses without casting.
 */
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
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request passes through as, so creating the subclass here is what makes the
        // casts in asBitmap and asDrawable hold.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Plain RequestOptions are copied into a new GlideRequestOptions through applyOptions,
            // so the stored options are a GlideRequestOptions in both branches.
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public RequestBuilder<Drawable> asDefaultDrawable() {
        return asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        // Loads a string model, such as a URL or path, as a Drawable through asDefaultDrawable.
        return (GlideRequestBuilder<Drawable>) asDefaultDrawable().load(string);
    }
}
