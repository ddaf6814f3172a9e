package app.settings.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConfig;

import org.cylebex.cagtv.settings.AboutUsCardAdapter;
import org.cylebex.cagtv.settings.HtmlActivity;

public final class AboutUsItemClickListener implements View.OnClickListener {
    public final AboutUsCardAdapter adapter;
    public final RecyclerView.ViewHolder $holder;
    public final int position;

    public AboutUsItemClickListener(RecyclerView.ViewHolder holder, AboutUsCardAdapter adapter, int position) {
        this.$holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.$holder;
        AboutUsCardAdapter adapter = this.adapter;
        int position = this.position;
        Context context = holder.itemView.getContext();
        String url = ApiConfig.getBaseUrl()
                + (String) adapter.pathDelegate.getValue(AboutUsCardAdapter.$$delegatedProperties[0])
                + adapter.dataList.get(position).getName();
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
