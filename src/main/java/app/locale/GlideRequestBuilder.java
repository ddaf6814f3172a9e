package app.locale;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.C_2(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> J(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.J(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    public GlideRequestBuilder<TranscodeType> decodeFormat(DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) j(decodeFormat);
    }

    @Override
    public BaseRequestOptions d_5() {
        return clone();
    }

    @Override
    public BaseRequestOptions f(Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public BaseRequestOptions g(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.i(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public BaseRequestOptions q(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.q(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.s(resId);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public BaseRequestOptions v(Option option, Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.v(option, value);
    }

    @Override
    public BaseRequestOptions w(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.w(key);
    }

    @Override
    public BaseRequestOptions x(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.x(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions A(boolean enabled) {
        return (GlideRequestBuilder<TranscodeType>) super.A(enabled);
    }

    @Override
    public RequestBuilder C_2(BaseRequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.C_2(options);
    }

    @Override
    public RequestBuilder B(RequestListener requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.B(requestListener);
    }

    @Override
    public RequestBuilder L(String string) {
        return (GlideRequestBuilder<TranscodeType>) M(string);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>) M(string);
    }

    @Override
    public RequestBuilder K(Object model) {
        return (GlideRequestBuilder<TranscodeType>) M(model);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.x(skip);
    }

}
