package app.settings.contact;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.DecodeFormat;

import java.util.Arrays;

import app.utils.TextBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.arch.model.ContactUsModel;
import org.cylebex.arch.model.Platform;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.ContactUsFragment;

import app.config.ApiConfig;
import app.locale.GlideRequestBuilder;
import app.locale.LocaleHelper;

import app.utils.ImageLoader;

public final class QrCodeDialogClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;
    public final ContactUsModel contactUsModel;
    public final Platform item;

    public QrCodeDialogClickListener(ContactUsFragment contactUsFragment, ContactUsModel contactUsModel, Platform platform) {
        this.fragment = contactUsFragment;
        this.contactUsModel = contactUsModel;
        this.item = platform;
    }

    @Override
    public final void onClick(View view) {
        ContactUsFragment contactUsFragment = this.fragment;
        ContactUsModel contactUsModel = this.contactUsModel;
        Platform platform = this.item;
        String qrCodeUrl = ApiConfig.getBaseUrl() + contactUsModel.getPlatformUrl() + platform.getQRCode();
        Object[] args = {platform.getTitle()};
        String format = String.format(LocaleHelper.isRtl() ? ":%s" : "%s:", Arrays.copyOf(args, 1));
        String logoUrl = ApiConfig.getBaseUrl() + contactUsModel.getPlatformUrl() + platform.getImage();
        View dialogView = LayoutInflater.from(contactUsFragment.getContext()).inflate(2131493020, null, false);
        Context context = contactUsFragment.getContext();
        Intrinsics.checkNotNull(context);
        int width = ImageLoader.getScreenWidth(context);
        Context heightContext = contactUsFragment.getContext();
        Intrinsics.checkNotNull(heightContext);
        int height = ImageLoader.getScreenHeight(heightContext);
        ((TextView) dialogView.findViewById(R.id.tv_title_platform)).setText(format);
        ImageView qrCodeView = (ImageView) dialogView.findViewById(R.id.iv_qr_code);
        ImageLoader.loadImage(qrCodeView, qrCodeUrl, 2131165275);
        ImageView logoView = (ImageView) dialogView.findViewById(R.id.iv_logo_platform);
        // Choose the URL scheme by API level; vimeocdn images are always loaded over http
        if (Build.VERSION.SDK_INT > 26) {
            if (StringsKt.startsWith(logoUrl, "http://", false)) {
                logoUrl = StringsKt.replace(logoUrl, "http://", "https://", false);
            } else if (StringsKt.startsWith(logoUrl, "https://i.vimeocdn.com", false)) {
                logoUrl = StringsKt.replace(logoUrl, "https://", "http://", false);
            }
        } else if (StringsKt.startsWith(logoUrl, "https://", false)) {
            logoUrl = StringsKt.replace(logoUrl, "https://", "http://", false);
        }
        com.bumptech.glide.Glide.with(logoView.getContext()).asBitmap().load(logoUrl).format(DecodeFormat.PREFER_RGB_565).into(logoView);
        if (contactUsFragment.getActivity() instanceof Activity) {
            Activity activity = contactUsFragment.getActivity();
            Intrinsics.checkNotNull(activity);
            View decorView = activity.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.destroyDrawingCache();
            decorView.buildDrawingCache();
            Bitmap drawingCache = decorView.getDrawingCache();
            Context activityContext = contactUsFragment.getActivity();
            Intrinsics.checkNotNull(activityContext);
            // Blur a scaled-down screenshot of the screen to use as the dialog background
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(drawingCache, Math.round(((float) drawingCache.getWidth()) * 0.4f), Math.round(((float) drawingCache.getHeight()) * 0.4f), false);
            Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
            RenderScript renderScript = RenderScript.create(activityContext);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
            Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);
            blur.setRadius(15.0f);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(outputBitmap);
            contactUsFragment.setBlurBitmap(outputBitmap);
            drawingCache.recycle();
        }
        Context builderContext = contactUsFragment.getContext();
        Intrinsics.checkNotNull(builderContext);
        DialogBuilder dialogBuilder = new DialogBuilder(builderContext, 2131886311);
        dialogBuilder.setViewCreator(new QrDialogViewCreator(dialogView, width, height));
        dialogBuilder.height = height;
        dialogBuilder.width = width;
        dialogBuilder.params.listener = new QrDialogListener(contactUsFragment);
        AlertDialog dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new BitmapDrawable(contactUsFragment.getResources(), contactUsFragment.getBlurBitmap()));
        }
        dialog.setView(dialogView);
        if (!App.getInstance().isTv()) {
            ((RelativeLayout) dialogView.findViewById(R.id.rl_qr_root)).setOnClickListener(new DialogDismissClickListener(dialog));
        }
        dialog.show();
        String title = platform.getTitle();
        Bundle bundle = TextBuilder.newBundle(title, "platform");
        bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getApiLanguage2());
        bundle.putString("\u540d\u79f0", title);
        App.getInstance().getAnalytics().logEvent("\u8054\u7cfb\u6211\u4eec\u70b9\u51fb\u8054\u7cfb\u65b9\u5f0f", bundle);
    }
}
