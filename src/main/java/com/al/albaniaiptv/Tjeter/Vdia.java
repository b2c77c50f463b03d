package com.al.albaniaiptv.Tjeter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.albaniaiptv.R;

/**
 * Dialog for choosing the video player. It saves the key that PlaMen.GoPla reads under "pla".
 */
public class Vdia extends Dialog {
    /**
     * Positions 0 to 3 must stay in step with the index checks used both when reading and when
     * saving the choice below.
     */
    String pla[] = {"MxPlayer (Rekomandohet)", "Wuffy (Cast)", "WebCast", "Integruar"};

    Activity activity;
    Spinner spinner;


    public Vdia(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setpla);
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        spinner = findViewById(R.id.spiner);


        final SharedPreferences preferences = activity.getSharedPreferences("player", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();


        final ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, pla);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinneradapter);

        // An empty default, or any unknown stored value, selects index 3, the built-in player.
        String x = preferences.getString("pla", "");

        // show the saved player as selected
        if (x.equals("MxPlayer")) {
            spinner.setSelection(0);
        } else if (x.equals("wuffy")) {
            spinner.setSelection(1);
        } else if (x.equals("webca")) {
            spinner.setSelection(2);
        } else if (x.equals("Inte")) {
            spinner.setSelection(3);
        } else {
            spinner.setSelection(3);
        }


        // save the chosen player
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {
                    editor.putString("pla", "MxPlayer");
                    // apply writes asynchronously. A PlaMen call made right after can still see
                    // the old value only if it reads before the in-memory update, which apply does
                    // at once.
                    editor.apply();

                } else if (i == 1) {
                    editor.putString("pla", "wuffy");
                    editor.apply();
                } else if (i == 2) {
                    editor.putString("pla", "webca");
                    editor.apply();
                } else if (i == 3) {
                    editor.putString("pla", "Inte");
                    editor.apply();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        TextView ok = findViewById(R.id.pok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the choice was already saved on selection.
                Vdia.this.dismiss();
            }
        });

    }
}
