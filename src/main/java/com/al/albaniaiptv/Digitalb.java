/*
 * Shows a grid of entries downloaded as JSON from Constant.digiurl. onCreateView inflates the
 * layout, creates the list and its adapter, and sets a grid layout manager. In its finally block
 * it starts AsyncHttpTask, so the download begins even if the setup throws. On a worker thread the
 * task turns each element of the "kanalet" array into an Item and appends it to itemr, the list
 * the adapter was built on. onPostExecute then hides the progress bar and attaches the adapter, or
 * shows a toast on failure, while onConfigurationChanged recomputes the columns on rotation.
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

public class Digitalb extends Fragment {

    RecyclerView myrv;
    ProgressBar progressBar;
    /**
     * Shared by the adapter and the task: the task fills it before the adapter is attached, so the
     * grid first draws with every parsed entry already present.
     */
    List<Item> itemr;
    // adapter
    RecyclerViewAdapter myAdapter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Digitalb() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.grid_ac_main, container, false);
        // The fetch is started from the finally block below, so it runs whether or not any of
        // these setup steps throw.
        try {
            progressBar = v.findViewById(R.id.gridpro);
            itemr = new ArrayList<>();
            //how many columns we will have in our grid
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());

            myrv = v.findViewById(R.id.recyclerview_id);
            // create our adapter
            myAdapter = new RecyclerViewAdapter(getActivity(), itemr);
            // The column count is fixed into this layout manager and only recalculated in
            // onConfigurationChanged.
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } catch (Exception e) {
            // A setup failure is only logged; the view is still returned and the download still
            // starts.
            e.printStackTrace();
        }
        finally {
            //Callng the method that will fetch the Json
            new AsyncHttpTask().execute(Constant.digiurl);
        }

        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches do the same work, rebuilding the grid with the column count NumCo gives
        // for the new configuration; any other orientation value leaves the layout as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {

            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
    }
    /**
     * The String result only signals success: non-null once the whole array parsed, null
     * otherwise.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            JsonS sh = new JsonS();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], null);



            // A null response and a JSON error end the same way, returning null so onPostExecute
            // shows the toast.
            if (jsonStr != null) {
                try {
                    // Expects a top-level object holding a "kanalet" array; a missing array or any
                    // element lacking one of the five string fields throws JSONException.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray movies = jsonObj.getJSONArray("kanalet");

                    for (int i = 0; i < movies.length(); i++) {
                        JSONObject c = movies.getJSONObject(i);
                        //Add your values in your `ArrayList` like below:
                        Item item = new Item();
                        item.setTitle(c.getString("title"));
                        item.setImage(c.getString("image"));
                        item.setUrl(c.getString("url"));
                        item.setPlayer(c.getString("player"));
                        item.setArrint(c.getString("arrint"));
                        // Items are appended as they parse, so after a failure partway the earlier
                        // ones stay in itemr, though the adapter is never attached.
                        itemr.add(item);

                    }

                    // The raw text is returned only as a success flag; onPostExecute does not read
                    // its content.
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
            // The adapter is attached only on success, so after an error the grid stays empty.
            if(result!=null){

                myrv.setAdapter(myAdapter);
            } else if (getActivity() != null) {
                //If the result is null means we got an error
                Toast.makeText(getActivity(), "Error: 1", Toast.LENGTH_SHORT).show();
            }
            // The work is already finished here, so cancel(true) has nothing left to interrupt.
            cancel(true);

        }
    }
}
