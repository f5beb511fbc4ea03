/*
 * Shows the main screen and turns every change of the search text into a member search. The typed
 * text and the id_kom saved in the "data" preferences go out through cariAnggota. An answer with a
 * body replaces what the anggota list fragment's DataAdapter shows. A failed call is only logged,
 * so the list keeps its former rows.
 */
package com.selnotor.ikapmii.Activity;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.SearchView;

import com.selnotor.ikapmii.API.APIclient;
import com.selnotor.ikapmii.API.APIservice;
import com.selnotor.ikapmii.Adapter.DataAdapter;
import com.selnotor.ikapmii.Model.DataModel;
import com.selnotor.ikapmii.Model.DataRespons;
import com.selnotor.ikapmii.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final APIservice api = APIclient.Call();
        // Read once at creation. It is null when no id_kom was stored, and then every search goes
        // out with a null komisariat.
        final String id_kom = getSharedPreferences("data", MODE_PRIVATE).getString("id_kom", null);

        SearchView cari = findViewById(R.id.cari);
        cari.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing because each change has already searched, and false
                // leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A fresh request object per keystroke, with only the two search fields filled.
                DataModel model = new DataModel();
                model.setKomisariat(id_kom);
                model.setNama(newText);

                // Each change sends its own asynchronous request, and whichever answer arrives
                // last sets the list.
                api.cariAnggota(model).enqueue(new Callback<DataRespons>() {
                    @Override
                    public void onResponse(Call<DataRespons> call, Response<DataRespons> response) {
                        // For a non-2xx answer such as a 404, Retrofit gives a null body, so the
                        // list stays as it was.
                        if (response.body() == null) return;
                        // The anggota fragment must already have set a DataAdapter on its list
                        // when an answer arrives, or this cast fails.
                        ListFragment anggota = (ListFragment) getSupportFragmentManager().findFragmentById(R.id.anggota);
                        ((DataAdapter) anggota.getListView().getAdapter()).setFilter(response.body().getData());
                    }

                    @Override
                    public void onFailure(Call<DataRespons> call, Throwable t) {
                        Log.d(TAG, "onResponseFail: " + t.getMessage());
                    }
                });
                return true;
            }
        });
    }
}
