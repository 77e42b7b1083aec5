/*
 * Fills a RecyclerView with one card per clsWeather entry, each showing the condition text in
 * upper case, the time, the temperature converted from Kelvin to Celsius, and an icon loaded by
 * Picasso from a URL. The list and context come from the constructor and are used directly, so the
 * item count follows the passed list. Each bind reads the entry at that position again for every
 * field.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.commonfunction.Constants;
import com.pellerex.objects.clsWeather;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class SfaHomeWeatherItemAdapter extends RecyclerView.Adapter<SfaHomeWeatherItemAdapter.MyViewHolder> {

    List<clsWeather> horizontalList;
    Context context;

    public SfaHomeWeatherItemAdapter(List<clsWeather> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    /**
     * Holds the four views of one sfa_home_weather_item row so bind does not look them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDescription;
        TextView tvDateTime;
        TextView tvTemp;
        ImageView tvImage;

        public MyViewHolder(View view) {
            super(view);
            tvImage = (ImageView) view.findViewById(R.id.tvImage);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvDateTime = (TextView) view.findViewById(R.id.tvDateTime);
            tvTemp = (TextView) view.findViewById(R.id.tvTemp);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the row to the parent only for layout parameters; the
        // RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sfa_home_weather_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvDescription.setText(horizontalList.get(position).getMain().toUpperCase());
        holder.tvDateTime.setText(horizontalList.get(position).getTime());

        // Temperature arrives in Kelvin; show it in Celsius
        DecimalFormat df2 = new DecimalFormat( ".##" );
        // For example, 300 K gives about 26.85; the ".##" pattern keeps at most two decimals and
        // no minimum integer digit, so 273.5 K shows as ".35".
        double value=horizontalList.get(position).getTemp()-273.15;

        String temp = df2.format(value);

        // Appends the single Celsius degree sign character.
        holder.tvTemp.setText(temp+"\u2103");

        // The icon code from the entry sits between the SYNC_WEATHER_ICON prefix and ".png".
        String url = Constants.SYNC_WEATHER_ICON+horizontalList.get(position).getIcon()+".png";

        // noimage shows until the download finishes.
        Picasso.with(context).load(url).placeholder(R.drawable.noimage).into(holder.tvImage);
    }

    @Override
    public int getItemCount() {

        return horizontalList.size();
    }
}
