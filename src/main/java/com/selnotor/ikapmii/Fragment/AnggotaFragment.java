/*
 * Lists the active members of the logged-in user's komisariat and opens a detail screen on tap.
 * Once the host activity exists, it sends the stored id_kom through APIservice.getAnggotaAktif,
 * shows a progress dialog until the reply, then sets a DataAdapter on the list. A tap reads the
 * record from the same dataModelList the adapter received and passes its fields as intent extras
 * to DetailAnggotaActivity.
 */
package com.selnotor.ikapmii.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnotor.ikapmii.API.APIclient;
import com.selnotor.ikapmii.API.APIservice;
import com.selnotor.ikapmii.Activity.DetailAnggotaActivity;
import com.selnotor.ikapmii.Adapter.DataAdapter;
import com.selnotor.ikapmii.Model.DataModel;
import com.selnotor.ikapmii.Model.DataRespons;
import com.selnotor.ikapmii.Model.LoginModel;
import com.selnotor.ikapmii.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnggotaFragment extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Intent extra keys that DetailAnggotaActivity reads back by the same strings, such as nama,
     * pkd, pkl and mapaba.
     */
    public static final String ID_ANGGOTA = "id";
    public static final String NAMA_ANGGOTA = "nama";
    public static final String KOMISARIAT_ANGGOTA = "komisariat";
    public static final String NO_TELP ="tlp";
    public static final String EMAIL ="email";
    public static final String KAMPUS ="kampus";
    public static final String ALAMAT_ANGGOTA ="alamat";
    public static final String MAPABA ="mapaba";
    public static final String PKD ="pkd";
    public static final String PKL ="pkl";

    private final String TAG = AnggotaFragment.class.getSimpleName();
    private List<DataModel> dataModelList = new ArrayList<>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anggota, container, false);

        // The layout must hold a ListView with android.R.id.list, which ListFragment requires for
        // getListView.
        listView = rootView.findViewById(android.R.id.list);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        APIservice api = APIclient.Call();
        SharedPreferences pf = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        LoginModel model = new LoginModel();
        // id_kom was saved by LoginActivity; it is null if no login has been stored.
        model.setKomisariat(pf.getString("id_kom",null));

        Call<DataRespons> call = api.getAnggotaAktif(model);

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading Data");
        progressDialog.show();

        call.enqueue(new Callback<DataRespons>() {
            @Override
            public void onResponse(Call<DataRespons> call, Response<DataRespons> response) {

                progressDialog.dismiss();
                int statusCode = response.code();

                Log.d(TAG,"onResponse : "+statusCode);
                // A non-2xx reply has no body, so the list stays empty with no adapter set.
                if (response.body() == null) return;
                // dataModelList is replaced rather than filled, so the adapter and onItemClick
                // index the same list object.
                dataModelList = response.body().getData();

                listView.setAdapter(new DataAdapter(dataModelList, getActivity().getApplicationContext()));

            }

            @Override
            public void onFailure(Call<DataRespons> call, Throwable t) {
                // Failures only close the dialog; nothing is shown to the user.
                progressDialog.dismiss();
            }
        });

        // Attached right after enqueue and before any data; taps only happen once the adapter has
        // rows.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(),DetailAnggotaActivity.class);

        // position equals the index in dataModelList because the adapter shows that list in order,
        // so the third row maps to get(2).
        final DataModel model = dataModelList.get(position);

        intent.putExtra(ID_ANGGOTA, model.getIdAnggota());
        intent.putExtra(NAMA_ANGGOTA, model.getNama());
        intent.putExtra(KOMISARIAT_ANGGOTA, model.getKomisariat());
        intent.putExtra(NO_TELP, model.getNoTlp());
        intent.putExtra(EMAIL, model.getEmail());
        intent.putExtra(KAMPUS, model.getKampus());
        intent.putExtra(ALAMAT_ANGGOTA, model.getAlamat());
        intent.putExtra(MAPABA, model.getMapaba());
        intent.putExtra(PKD, model.getPkd());
        intent.putExtra(PKL, model.getPkl());
        startActivity(intent);
    }
}
