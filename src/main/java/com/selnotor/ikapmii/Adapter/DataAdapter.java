/*
 * Binds DataModel records to listview_row rows, showing name, campus and a 70x70 photo that
 * Picasso loads from the photo base URL plus the record's foto value. The list passed to the
 * constructor is shared with the base ArrayAdapter, so setFilter replaces its contents in place
 * and then notifies the view.
 */
package com.selnotor.ikapmii.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.ikapmii.Model.DataModel;
import com.selnotor.ikapmii.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends ArrayAdapter<DataModel> {

    private List<DataModel> dataModelList;
    private Context context;
    private List<String> searchList;

    public DataAdapter(List<DataModel> dataList, Context context) {
        super(context, R.layout.listview_row, dataList);
        this.dataModelList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listviewItem = layoutInflater.inflate(R.layout.listview_row, null, true);

        TextView nama = listviewItem.findViewById(R.id.namaanggota);
        TextView kampus = listviewItem.findViewById(R.id.kampus);
        ImageView foto = listviewItem.findViewById(R.id.profile_image);

        DataModel model = dataModelList.get(position);

        nama.setText(model.getNama());
        kampus.setText(model.getKampus());
        String url = "http://api.example/foto/";
        // Picasso fetches asynchronously and resizes to 70 by 70 pixels before setting the image;
        // a foto value of "a.jpg" is appended directly after the trailing slash.
        Picasso.with(getContext()).load(url+model.getFoto()).resize(70,70).into(foto);

        return listviewItem;
    }

    public void setFilter(List<DataModel> dataModelList){

        // Copying first matters when the caller passes the adapter's own list: clearing it would
        // otherwise empty the source too, so addAll would add nothing.
        List<DataModel> searchList = new ArrayList<DataModel>(dataModelList);
        this.dataModelList.clear();
        this.dataModelList.addAll(searchList);
        notifyDataSetChanged();

    }
}
