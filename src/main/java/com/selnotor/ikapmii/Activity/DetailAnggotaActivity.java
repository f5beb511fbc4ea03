/*
 * Shows one member's name and training fields from the launching intent's extras, beside the
 * komisariat value stored for the logged-in user.
 */
package com.selnotor.ikapmii.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.ikapmii.R;

public class DetailAnggotaActivity extends AppCompatActivity {

    private TextView NamaAnggota;
    private TextView KomisariatAnggota;
    private ImageView Foto;
    private TextView Alamat;
    private TextView NoTelepon;
    private TextView Email;
    private TextView Kampus;
    private TextView Mapaba;
    private TextView Pkd;
    private TextView Pkl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_anggota);

        Toolbar ToolBarAtas2 = findViewById(R.id.toolbar);
        setSupportActionBar(ToolBarAtas2);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NamaAnggota = findViewById(R.id.nama_anggota);
        KomisariatAnggota = findViewById(R.id.komisariat_anggota);
        Foto = findViewById(R.id.foto_anggota);
        Pkd = findViewById(R.id.pkd);
        Pkl = findViewById(R.id.pkl);
        Mapaba = findViewById(R.id.mapaba);

        // The komisariat label comes from the "data" preferences written at login, not from the
        // intent; if no login stored it, the value is null and the label stays empty.
        SharedPreferences pf = getSharedPreferences("data", MODE_PRIVATE);
        String kom_user = pf.getString("komisariat", null);

        Intent intent = getIntent();
        // Extra keys match AnggotaFragment's constants; a missing extra yields null and an empty
        // field.
        NamaAnggota.setText(intent.getStringExtra("nama"));
        KomisariatAnggota.setText(kom_user);
        Pkd.setText(intent.getStringExtra("pkd"));
        Pkl.setText(intent.getStringExtra("pkl"));
        Mapaba.setText(intent.getStringExtra("mapaba"));
    }
}
