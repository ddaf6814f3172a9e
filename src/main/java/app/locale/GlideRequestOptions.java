package app.locale;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    public GlideRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public BaseRequestOptions d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public BaseRequestOptions A(boolean b) {
        return (GlideRequestOptions) super.A(b);
    }

    @Override
    public BaseRequestOptions f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public BaseRequestOptions g(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public BaseRequestOptions j(DecodeFormat format) {
        return (GlideRequestOptions) super.j(format);
    }

    @Override
    public BaseRequestOptions l() {
        y = true;
        return this;
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public BaseRequestOptions q(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions s(int resourceId) {
        return (GlideRequestOptions) super.s(resourceId);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @Override
    public BaseRequestOptions v(Option option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public BaseRequestOptions w(Key key) {
        return (GlideRequestOptions) super.w(key);
    }

    @Override
    public BaseRequestOptions x(boolean b) {
        return (GlideRequestOptions) super.x(b);
    }

    @Override
    public Object clone() {
        return (GlideRequestOptions) super.d_5();
    }
}
