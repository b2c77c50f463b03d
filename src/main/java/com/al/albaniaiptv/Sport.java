/*
 * Shows a grid of sport channels loaded from the address in Constant.sportt. onCreateView prepares
 * an empty list, an adapter built with it and a grid layout manager, then starts AsyncHttpTask.
 * The task fetches and parses the JSON reply in the background and fills the shared list with one
 * Item per channel. The adapter is attached in onPostExecute only after a successful parse. An
 * orientation change swaps in a layout manager with a recomputed column count.
 */
package com.al.albaniaiptv;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.al.albaniaiptv.RecGrid.Item;
import com.al.albaniaiptv.RecGrid.RecyclerViewAdapter;
import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Utils.JsonS;
import com.al.albaniaiptv.Utils.NumCo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sport extends Fragment {

    /**
     * onCreateView assigns these fields, and the background task and onConfigurationChanged then
     * use them, so those calls depend on the view having been created.
     */
    RecyclerView myrv;
    ProgressBar progressBar;
    List<Item> itemr;
    RecyclerViewAdapter myAdapter;

    public Sport() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.grid_ac_main, container, false);
progressBar=view.findViewById(R.id.gridpro);
        // Load data in AsyncTask
        try {
            // The list starts empty and is handed to the adapter right away. The task fills this
            // same list before the adapter is set on the RecyclerView.
            itemr = new ArrayList<>();
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());

            myrv = view.findViewById(R.id.recyclerview_id);

            myAdapter = new RecyclerViewAdapter(getActivity(), itemr);
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Start loading the channel list
            new AsyncHttpTask().execute(Constant.sportt);


        }

        return view;
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        // Landscape and portrait run identical code, and each replaces the manager because the
        // span count is fixed at construction here. Other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
    }


    /**
     * Its single parameter is the service address. The result is the raw reply when parsing worked
     * and null otherwise, which decides between showing the grid and the error toast.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // For storing data from web service
            String data;


// Declared once and reassigned for each array element, but every iteration creates a new Item, so
// the list entries are distinct objects.
Item item;

            // Reading data (JSON format) from HTTP Response and save it in variable
            data = new JsonS().makeServiceCall(strings[0], null);

            // A null reply is treated as a failed request, and parsing is skipped.
            if (data != null) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("kanalet");

                    // Every object needs the keys title, image, url, player and arrint, because
                    // getString throws JSONException on a missing key. That stops the loop and
                    // makes the method return null, leaving earlier items in the list. With two
                    // objects, the list gets two items in the same order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // Create object and set data in it
                        item = new Item();
                        item.setTitle(jsonObject.getString("title"));
                        item.setImage(jsonObject.getString("image"));
                        item.setUrl(jsonObject.getString("url"));
                        item.setPlayer(jsonObject.getString("player"));
                        item.setArrint(jsonObject.getString("arrint"));

                        itemr.add(item);
                    }
                    // Only whether this value is null matters; its text is not used afterwards.
                    return data;
                } catch (JSONException e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // On the main thread, the loading indicator is removed whatever the outcome.
            progressBar.setVisibility(View.GONE);
            if (s != null) {
                myrv.setAdapter(myAdapter);
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Error: 1", Toast.LENGTH_SHORT).show();
            }
            cancel(true);
        }
    }


}
