/*
 * Signs the user in: if the "data" preferences already mark a login, it jumps straight to
 * MainActivity; otherwise a button click posts the typed username and password through
 * APIservice.getUser. On a "success" status the first returned record's fields are saved to those
 * preferences with Login set to 1, and MainActivity starts; any other status is shown as a toast.
 * The fragments and the detail screen later read the stored komisariat values from the same
 * preference file.
 */
package com.selnotor.ikapmii.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnotor.ikapmii.API.APIclient;
import com.selnotor.ikapmii.API.APIservice;
import com.selnotor.ikapmii.Model.LoginModel;
import com.selnotor.ikapmii.Model.LoginRespons;
import com.selnotor.ikapmii.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private final String TAG = LoginActivity.class.getSimpleName();
    private EditText user;
    private EditText pass;
    private SharedPreferences pf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        user = findViewById(R.id.username);
        pass = findViewById(R.id.password);
        Button btnlogin = findViewById(R.id.btnLogin);

        final ProgressDialog progressDialog = new ProgressDialog(this);

        pf = getSharedPreferences("data", MODE_PRIVATE);

        final APIservice api = APIclient.Call();

        // Login becomes 1 only after a successful response below; the default 0 means no stored
        // login.
        int login_status = pf.getInt("Login", 0);

        // finish() keeps Back from MainActivity from returning here; onCreate still goes on to
        // wire the button afterwards.
        if (login_status == 1){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.setMessage("Logging..");
                progressDialog.show();

                Log.d(TAG,"ONrespon :klik tombol");
                LoginModel loginModel = new LoginModel();
                loginModel.setUsername(user.getText().toString());
                loginModel.setPassword(pass.getText().toString());

                Call<LoginRespons> call = api.getUser(loginModel);
                call.enqueue(new Callback<LoginRespons>() {
                    @Override
                    public void onResponse(Call<LoginRespons> call, Response<LoginRespons> response) {

                        // Dismissed before parsing so the dialog closes even when the body is
                        // missing and the catch block runs.
                        progressDialog.dismiss();
                        try{
                            int statusCode = response.code();
                            Log.d(TAG,"onResponse: "+statusCode);


                            // A non-2xx reply leaves body() null, so this throws and the catch
                            // shows the HTTP reason phrase instead.
                            if (response.body().getStatus().equals("success")){


                                // Only the first data record is used, and an empty list throws
                                // into the catch. getNama is saved as "komisariat" and
                                // getKomisariat as "id_kom", the value the fragments send back to
                                // the server.
                                String nama = response.body().getData().get(0).getUsername();
                                String komisariat = response.body().getData().get(0).getNama();
                                String id_kom = response.body().getData().get(0).getKomisariat();
                                SharedPreferences.Editor editor = pf.edit();
                                editor.putString("nama", nama);
                                editor.putString("komisariat", komisariat);
                                editor.putString("id_kom", id_kom);
                                editor.putInt("Login", 1);
                                // apply() writes to disk asynchronously, but the new values are
                                // visible at once to the next screen.
                                editor.apply();

                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                Toast.makeText(LoginActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<LoginRespons> call, Throwable t) {
                        Log.d(TAG,"onResponseFail: "+t.getMessage());
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
