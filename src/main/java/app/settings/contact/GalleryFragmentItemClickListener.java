/*
 * Item click listener for the gallery fragment's grid: clicking an AboutImageBeanX opens
 * GalleryActivity with the fragment's whole image list plus the clicked image's name, then logs an
 * analytics event with the current language.
 */
package app.settings.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.cylebex.arch.model.AboutUsModel;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.GalleryActivity;
import org.cylebex.cagtv.settings.GalleryFragment;

public final class GalleryFragmentItemClickListener implements OnItemViewClickedListener {
    public final GalleryFragment $fragment;

    public GalleryFragmentItemClickListener(GalleryFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        GalleryFragment fragment = this.$fragment;
        // Items of any other type, and a null or empty image list, end the click with no activity
        // start and no event.
        if (obj instanceof AboutUsModel.AboutImageBean.AboutImageBeanX) {
            Collection imageList = fragment.getImages();
            if (imageList != null && !imageList.isEmpty()) {
                Context context = fragment.getContext();
                // With no context only the activity start is skipped; the analytics event below
                // still fires because it sits outside this check.
                if (context != null) {
                    String name = ((AboutUsModel.AboutImageBean.AboutImageBeanX) obj).getName();
                    ArrayList<AboutUsModel.AboutImageBean.AboutImageBeanX> images = fragment.getImages();
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // The whole list goes in imageList as a parcelable list and the clicked item's
                    // name goes in selectName.
                    intent.putParcelableArrayListExtra("imageList", images);
                    intent.putExtra("selectName", name);
                    context.startActivity(intent);
                }
                Bundle bundle = new Bundle();
                bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getLanguage());
                App.getInstance().getAnalytics().logEvent("\u5173\u4e8e\u6211\u4eec\u56fe\u7247\u67e5\u770b", bundle);
            }
        }
    }
}
