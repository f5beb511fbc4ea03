/*
 * Shows the list returned by APIservice.getVerifikasi for the id_kom stored for the logged-in
 * user. loadData runs from onCreateView once the ListView is found, enqueues the request and sets
 * a DataAdapter when a body arrives; failures are logged and shown as a toast.
 */
package com.selnotor.ikapmii.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.selnotor.ikapmii.API.APIclient;
import com.selnotor.ikapmii.API.APIservice;
import com.selnotor.ikapmii.Adapter.DataAdapter;
import com.selnotor.ikapmii.Model.DataModel;
import com.selnotor.ikapmii.Model.DataRespons;
import com.selnotor.ikapmii.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifikasiFragment extends Fragment {

    private final String TAG = VerifikasiFragment.class.getSimpleName();
    private List<DataModel> dataModelList = new ArrayList<>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_verifikasi, container, false);
       // The list must be found before loadData, since the callback sets the adapter through this
       // field.
       listView = rootView.findViewById(android.R.id.list);
        loadData();

        return rootView;
    }

    private void loadData(){

        APIservice api = APIclient.Call();

        SharedPreferences pf = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // The request body is a DataModel with only its komisariat set, to the id_kom saved at
        // login, or null if none is stored.
        DataModel dataModel = new DataModel();
        dataModel.setKomisariat(pf.getString("id_kom",null));

        Call<DataRespons> call = api.getVerifikasi(dataModel);

        call.enqueue(new Callback<DataRespons>() {
            @Override
            public void onResponse(Call<DataRespons> call, Response<DataRespons> response) {

                int statusCode = response.code();
                Log.d(TAG,"onResponse :"+statusCode);
                // A non-2xx reply has no body, so the list is left without an adapter.
                if (response.body() == null) return;

                dataModelList = response.body().getData();
                listView.setAdapter(new DataAdapter(dataModelList, getActivity().getApplicationContext()));
            }

            @Override
            public void onFailure(Call<DataRespons> call, Throwable t) {
                Log.d(TAG,"onResponse: "+t.getMessage());
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
