package app.settings.contact;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import org.cylebex.arch.dialog.DialogBuilder;

public final class QrDialogViewCreator implements Function1<DialogBuilder, View> {
    public final View view;
    public final int width;
    public final int height;

    public QrDialogViewCreator(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final View invoke(DialogBuilder builder) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
