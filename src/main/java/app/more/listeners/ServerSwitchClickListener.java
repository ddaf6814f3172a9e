/*
 * Asks for confirmation before switching between the "kr" and "cn" servers. The dialog message
 * names the server opposite the current one, and the OK button hands off to
 * ServerSwitchConfirmListener.
 */
package app.more.listeners;

import android.content.Context;
import android.view.View;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class ServerSwitchClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        DialogBuilder builder = new DialogBuilder(context);
        builder.positiveColor = AppUtils.getColor(R.color.p_mainColor, fragment.requireContext());
        // The message is two fixed escaped text fragments around the target server code. A current
        // value of "kr" gives "cn"; any other value, including null, gives "kr".
        builder.setMessage(new StringBuilder().append("\u786e\u5b9a\u8981\u5207\u6362\u5230")
                .append(Intrinsics.areEqual(fragment.getServer(), "kr") ? "cn" : "kr")
                .append("\u670d\u52a1\u5668\u5417\uff1f").toString());
        builder.setPositiveButton(R.string.app_ok, new ServerSwitchConfirmListener(fragment));
        // Cancel has no listener, so the server stays as it is.
        builder.setNegativeButton(R.string.app_cancel, null);
        builder.show();
    }

    public ServerSwitchClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
