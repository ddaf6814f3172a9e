package app.settings.contact;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.viewpager.widget.ViewPager;

import carbon.widget.ImageView;

import java.util.ArrayList;

import org.cylebex.arch.model.AboutUsModel;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.GalleryActivity;

import app.utils.ImageLoader;

public final class GalleryItemSelectListener implements OnItemViewSelectedListener {
    public final GalleryActivity activity;

    public GalleryItemSelectListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        GalleryActivity activity = this.activity;
        if (obj instanceof AboutUsModel.AboutImageBean.AboutImageBeanX) {
            if (App.getInstance().isSimpleMode()) {
                ImageView display = (ImageView) activity.findViewById(R.id.iv_display);
                ImageLoader.loadImage(display,
                        ImageUrlHelper.getUrl(((AboutUsModel.AboutImageBean.AboutImageBeanX) obj).getName().toString()),
                        2131165412);
            } else {
                ArrayList<AboutUsModel.AboutImageBean.AboutImageBeanX> images = activity.getImages();
                Integer index;
                if (images == null) {
                    index = null;
                } else {
                    index = images.indexOf(obj);
                }
                if (index != null && index.intValue() >= 0) {
                    ((ViewPager) activity.findViewById(R.id.vp_display)).setCurrentItem(index);
                }
            }
        }
    }
}
