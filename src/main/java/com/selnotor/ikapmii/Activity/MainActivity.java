package com.selnotor.ikapmii.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selnotor.ikapmii.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
