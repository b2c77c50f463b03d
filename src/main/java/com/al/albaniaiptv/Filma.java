/*
 * Shows a grid of films downloaded as JSON from Constant.filma. onCreateView inflates the layout,
 * creates the list and a grid layout manager using NumCo.fcalculateNoOfColumns, and then starts
 * AsyncHttpTask from a finally block, so the download runs even if the setup throws. On a worker
 * thread the task parses every "kanalet" element into a Fitem carrying seven fields, including
 * trailer and des, and appends it to itemr. Unlike the channel grids, the adapter is built in
 * onPostExecute from the filled list and attached only when parsing succeeded.
 * onConfigurationChanged rebuilds the grid with a fresh column count.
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

import com.al.albaniaiptv.JsonGrid.FRecyclerViewAdapter;
import com.al.albaniaiptv.JsonGrid.Fitem;
import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Utils.JsonS;
import com.al.albaniaiptv.Utils.NumCo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filma extends Fragment {

    RecyclerView myrv;
    ProgressBar progressBar;
    /**
     * Created in onCreateView, filled by the task on a worker thread, and handed to the adapter
     * only after the task finishes.
     */
    List<Fitem> itemr;
    // adapter
    FRecyclerViewAdapter myAdapter;

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public Filma() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_filma, container, false);

        // Looked up outside the try block, so onPostExecute can still hide the spinner if the grid
        // setup fails.
        progressBar = v.findViewById(R.id.fgridpro);

        try {
            itemr = new ArrayList<>();
            //how many columns we will have in our grid
            int mNoOfColumns = NumCo.fcalculateNoOfColumns(getActivity());

            myrv = v.findViewById(R.id.frecyclerview_id);
            // Films use fcalculateNoOfColumns, a separate column calculation from the channel
            // grids.
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } catch (Exception e) {
            // Setup errors are only logged; the view is returned and the fetch still starts.
            e.printStackTrace();
        } finally {
            //Callng the method that will fetch the Json
            new AsyncHttpTask().execute(Constant.filma);
        }
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations do the same work, recomputing the film column count and installing a
        // new layout manager; other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int mNoOfColumnsF = NumCo.fcalculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(),mNoOfColumnsF));

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            int mNoOfColumnsF = NumCo.fcalculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumnsF));
        }
    }

    /**
     * Downloads and parses on a worker thread; the returned String is only a success flag.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            JsonS sh = new JsonS();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], null);

            if (jsonStr != null) {
                try {
                    // Requires a top-level "kanalet" array; any missing key, including trailer or
                    // des, throws JSONException and the whole task reports failure.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray movies = jsonObj.getJSONArray("kanalet");
                    for (int i = 0; i < movies.length(); i++) {
                        JSONObject c = movies.getJSONObject(i);
                        //Add your values in your `ArrayList` like below:
                        Fitem fitem = new Fitem();
                        fitem.setTitle(c.getString("title"));
                        fitem.setImage(c.getString("image"));
                        fitem.setUrl(c.getString("url"));
                        fitem.setPlayer(c.getString("player"));
                        fitem.setArrint(c.getString("arrint"));
                        fitem.setTrailer(c.getString("trailer"));
                        fitem.setDes(c.getString("des"));
                        // Entries parsed before a failure stay in itemr, but they are never shown
                        // because the adapter is only attached on success.
                        itemr.add(fitem);
                    }
                    // Returning the raw JSON just marks success; its content is not used later.
                    return jsonStr;
                } catch (final JSONException e) {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Hide the progress bar
            progressBar.setVisibility(View.GONE);
            // Built on every completion, even on failure, but only set on the RecyclerView when
            // result is non-null.
            myAdapter = new FRecyclerViewAdapter(getActivity(), itemr);
            if (result != null) {
                myrv.setAdapter(myAdapter);
            } else if (getActivity() != null) {
                //If the result is null means we got an error
                Toast.makeText(getActivity(), "Error: 1", Toast.LENGTH_SHORT).show();
            }
            // The task has already completed, so cancel(true) stops no further work.
            cancel(true);
        }
    }
}
