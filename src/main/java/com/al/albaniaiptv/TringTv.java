/*
 * Shows a grid of channels loaded from the address in Constant.tring. onCreateView inflates the
 * layout, sets up an empty list, an adapter using it and a grid layout manager, then starts
 * AsyncHttpTask. In the background the task reads the JSON reply and adds one Item per channel to
 * the shared list. After a successful parse onPostExecute attaches the adapter; after a failure it
 * shows an error toast. Orientation changes rebuild the layout manager with a new column count.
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

public class TringTv extends Fragment {

    /**
     * Filled in onCreateView and used afterwards by the task callbacks and by
     * onConfigurationChanged, so those run correctly only once the view exists.
     */
    RecyclerView myrv;
    ProgressBar progressBar;
    List<Item> itemr;
    RecyclerViewAdapter myAdapter;

    public TringTv() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.grid_ac_main, container, false);
progressBar=view.findViewById(R.id.gridpro);
        // Load data in AsyncTask
        try {
            // The adapter is built with this empty list, and the task appends to it before the
            // adapter is set on the RecyclerView.
            itemr = new ArrayList<>();
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());

            myrv = view.findViewById(R.id.recyclerview_id);

            myAdapter = new RecyclerViewAdapter(getActivity(), itemr);
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Start loading the channel list
            new AsyncHttpTask().execute(Constant.tring);

        }
        return view;
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        // Both orientations are handled the same way: a new GridLayoutManager carrying the
        // recomputed span count replaces the old one. An undefined orientation leaves it as is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
    }


    /**
     * Receives the address as strings[0] and returns the reply text or null. onPostExecute
     * branches on null to show either the grid or the error toast.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // For storing data from web service
            String data;

            // Reading data (JSON format) from HTTP Response and save it in variable
            data = new JsonS().makeServiceCall(strings[0], null);

            // When makeServiceCall gives null, nothing is parsed and the task reports failure.
            if (data != null) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("kanalet");

                    // Each array element becomes one Item, keeping the array order; four objects
                    // give four items. A missing key makes getString throw JSONException, ending
                    // the loop early with a null result. Items already added remain in the list.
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
                    // The reply is returned only so the result is non-null; its text is not read
                    // again.
                    return data;
                } catch (JSONException e) {

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, and the progress bar is hidden in both outcomes.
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
