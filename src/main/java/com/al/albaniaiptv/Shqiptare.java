/*
 * Shows a grid of channels loaded from the address in Constant.shqip. onCreateView inflates the
 * layout, creates an empty item list, an adapter built with that list and a grid layout manager,
 * then starts AsyncHttpTask with the address. The task parses the JSON reply off the main thread
 * and appends one Item per channel to the shared list. onPostExecute attaches the adapter only
 * when parsing succeeded, so the grid stays empty until then. Orientation changes replace the
 * layout manager with one using a freshly computed column count.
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

public class Shqiptare extends Fragment {

    /**
     * These fields are set in onCreateView and read later by the task and by
     * onConfigurationChanged, so both rely on onCreateView having run first.
     */
    RecyclerView myrv;
    ProgressBar progressBar;
    List<Item> itemr;
    RecyclerViewAdapter myAdapter;

    public Shqiptare() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.grid_ac_main, container, false);
progressBar=view.findViewById(R.id.gridpro);
        // Load data in AsyncTask
        try {
            // The adapter receives this still-empty list, and the task appends to the same list
            // before the adapter is attached.
            itemr = new ArrayList<>();
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());

            myrv = view.findViewById(R.id.recyclerview_id);

            myAdapter = new RecyclerViewAdapter(getActivity(), itemr);
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Start loading the channel list
            new AsyncHttpTask().execute(Constant.shqip);

        }
        return view;
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        // Both branches do the same thing: they build a new GridLayoutManager with a recomputed
        // column count. Any other orientation value keeps the current manager.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
    }


    /**
     * Takes the address as its only parameter. It returns the raw reply on success or null on any
     * failure, and onPostExecute uses that value to choose between the grid and the error toast.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // For storing data from web service
            String data;

            // Reading data (JSON format) from HTTP Response and save it in variable
            data = new JsonS().makeServiceCall(strings[0], null);

            // A null reply from makeServiceCall counts as a failed request and skips parsing.
            if (data != null) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("kanalet");

                    // Items are appended in array order; a "kanalet" array of three objects adds
                    // items at positions 0, 1 and 2. getString throws JSONException when a key is
                    // missing, which ends the loop. Items added before that stay in the list, but
                    // the method returns null.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // Create object and set data in it
                        Item item = new Item();
                        item.setTitle(jsonObject.getString("title"));
                        item.setImage(jsonObject.getString("image"));
                        item.setUrl(jsonObject.getString("url"));
                        item.setPlayer(jsonObject.getString("player"));
                        item.setArrint(jsonObject.getString("arrint"));

                        itemr.add(item);
                    }
                    // The text is returned only as a success marker; onPostExecute never reads its
                    // content.
                    return data;
                } catch (JSONException e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, and the progress bar is hidden on success and failure
            // alike.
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
