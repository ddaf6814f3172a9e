package app.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import org.cylebex.arch.model.AppStartModel;
import org.cylebex.arch.model.UpdateInfoModel;
import org.cylebex.cagtv.phone.app.AppUpdater;
import org.cylebex.cagtv.phone.app.MainActivity;
import org.cylebex.cagtv.phone.app.MainActivityGetAppStartDataClosure1x1;
import org.lorsavan.livechat.ChatModel;

import app.livechat.ChatState;
import app.utils.AppUtils;

public final class AppStartObserver implements Observer<AppStartModel> {
    public final MainActivity activity;

    public AppStartObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(AppStartModel model) {
        MainActivity activity = this.activity;
        if (model == null || activity.isFinishing()) return;
        UpdateInfoModel updateInfo = model.getUpdateInfo();
        if (updateInfo != null) {
            AppUpdater.getInstance().handleUpdateInfo(updateInfo, new MainActivityGetAppStartDataClosure1x1(activity), null);
        }
        ChatModel online = model.getOnline();
        ChatState.INSTANCE.updateModels(online, model.getPlatform());
        if (online != null && activity.getShowChatPopupPref() < 1) {
            String image = AppUtils.isPad() && !TextUtils.isEmpty(online.getPopup_pad_img()) ? online.getPopup_pad_img() : online.getPopup_img();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(activity).load(image).into(new ChatPopupTarget(activity, online));
            }
        }
    }
}
