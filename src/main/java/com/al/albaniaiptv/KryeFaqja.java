/*
 * Home screen combining an image slider with a grid of entries. onCreateView prepares two lists
 * and the grid, then starts AsyncHttpTaskK on Constant.slide. That task parses slider entries into
 * itemk, and its onPostExecute builds one TextSliderView per entry, storing all seven fields in
 * the slider's bundle. Only after that, on success or failure, does it start AsyncHttpTask on
 * Constant.kryesor, which fills itemr and attaches a Kre adapter, so the two downloads always run
 * one after the other. Tapping a slide passes its bundled fields to MxPlayerP, and onResume and
 * onStop start and stop the slider's automatic cycling.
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

import com.al.albaniaiptv.JsonGrid.Fitem;
import com.al.albaniaiptv.JsonGrid.Kre;
import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Tjeter.MxPlayerP;
import com.al.albaniaiptv.Utils.ChildAnimationExample;
import com.al.albaniaiptv.Utils.JsonS;
import com.al.albaniaiptv.Utils.Kitem;
import com.al.albaniaiptv.Utils.NumCo;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KryeFaqja extends Fragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    /**
     * Grid for the second download; it receives its adapter only after both tasks have finished.
     */
    RecyclerView myrv;
    private SliderLayout mDemoSlider;
    ProgressBar progressBar;
    /**
     * Grid entries, filled by AsyncHttpTask.
     */
    List<Fitem> itemr;
    // adapter
    Kre myAdapter;
    /**
     * Recreated on each slide tap from that slide's bundled fields.
     */
    public MxPlayerP mxPlayerP;

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public KryeFaqja() {

    }
    /**
     * Reused as scratch by AsyncHttpTaskK's loop, so after parsing it holds the last slide entry.
     */
    Kitem kitem;
    /**
     * Slider entries, filled by AsyncHttpTaskK and read in its onPostExecute to build the slides.
     */
    List<Kitem> itemk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ac_krye, container, false);
        // Looked up before the try block, so the slider lifecycle calls still have it if the grid
        // setup throws.
        mDemoSlider = v.findViewById(R.id.slider);
        progressBar = v.findViewById(R.id.kgridpro);
        try {
            itemk = new ArrayList<>();
            itemr = new ArrayList<>();
            //how many columns we will have in our grid
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());

            myrv = v.findViewById(R.id.krecyclerview_id);

            // The column count is fixed here until onConfigurationChanged runs.
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } catch (Exception e) {
            // A setup error is only logged; the slider download still starts from finally.
            e.printStackTrace();
        } finally {
            //Callng the method that will fetch the Json
            new AsyncHttpTaskK().execute(Constant.slide);
        }

        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation branches rebuild the grid with NumCo's column count for the new
        // configuration; other orientations keep the old layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());
            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int mNoOfColumns = NumCo.calculateNoOfColumns(getActivity());


            myrv.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        }
    }

    @Override
    public void onStop() {

        // Cycling stops while the fragment is not visible and is restarted in onResume.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        mDemoSlider.startAutoCycle();
        super.onResume();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Every slide is created in AsyncHttpTaskK.onPostExecute with all seven keys put into its
        // bundle, so each lookup here finds a value; the order of the arguments must match
        // MxPlayerP's constructor.
        mxPlayerP = new MxPlayerP(getActivity(), slider.getBundle().get("url").toString(), slider.getBundle().get("player").toString(), slider.getBundle().get("arrint").toString(),
                slider.getBundle().get("image").toString(),

                slider.getBundle().get("title").toString(),
                slider.getBundle().get("trailer").toString(),
                slider.getBundle().get("des").toString());
        // The player is built first, then started with mxplayer().
        mxPlayerP.mxplayer();

    }

    /**
     * The page-change callbacks are required by ViewPagerEx.OnPageChangeListener but do nothing
     * here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Second download in the chain, started only from AsyncHttpTaskK.onPostExecute; it parses
     * Fitem entries for the grid.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            JsonS sh = new JsonS();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], null);

            if (jsonStr != null) {
                try {
                    // Needs a top-level "kanalet" array whose elements all carry seven string
                    // fields; any missing key returns null, so the toast is shown.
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
                        // Entries are appended as they parse; after a partial failure they stay in
                        // itemr but are never shown.
                        itemr.add(fitem);
                    }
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
            // The adapter is built on every completion but set on the RecyclerView only on
            // success.
            myAdapter = new Kre(getActivity(), itemr);
            if (result != null) {
                myrv.setAdapter(myAdapter);
            } else if (getActivity() != null) {
                //If the result is null means we got an error
                Toast.makeText(getActivity(), "Error: 1", Toast.LENGTH_SHORT).show();
            }
            // Called after the work is done, so cancel(true) has nothing to interrupt.
            cancel(true);
        }
    }
    /*
     * Async task class to get json by making HTTP call
     * */
    public class AsyncHttpTaskK extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Runs first; parses the slider feed into itemk, using the same "kanalet" layout and
            // fields as the grid feed.
            JsonS sh = new JsonS();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], null);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray plyr = jsonObj.getJSONArray("kanalet");
                    for (int i = 0; i < plyr.length(); i++) {
                        JSONObject c = plyr.getJSONObject(i);
                        //Add your values in your `ArrayList` like below:
                        kitem = new Kitem();
                        kitem.setTitle(c.getString("title"));
                        kitem.setImage(c.getString("image"));
                        kitem.setUrl(c.getString("url"));
                        kitem.setPlayer(c.getString("player"));
                        kitem.setArrint(c.getString("arrint"));
                        kitem.setTrailer(c.getString("trailer"));
                        kitem.setDes(c.getString("des"));
                        // An element missing any of the seven keys aborts the loop with a
                        // JSONException, leaving the earlier entries in itemk, but no slides are
                        // built because the result is null.
                        itemk.add(kitem);

                    }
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
            // Slides are added only on success, so after a failure the slider stays empty while
            // the grid download still runs.
            if (result != null) {

                for (Kitem name : itemk) {
                    TextSliderView textSliderView = new TextSliderView(getActivity());
                    // Each slide gets its own fresh Bundle, which onSliderClick reads back when
                    // that slide is tapped.
                    textSliderView.bundle(new Bundle());
                    textSliderView.description(name.getTitle())
                            .image(name.getImage())
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(KryeFaqja.this);

                    textSliderView.getBundle()
                            .putString("title", name.getTitle());
                    textSliderView.getBundle()
                            .putString("image", name.getImage());
                    textSliderView.getBundle()
                            .putString("url", name.getUrl());
                    textSliderView.getBundle()
                            .putString("player", name.getPlayer());
                    textSliderView.getBundle()
                            .putString("arrint", name.getArrint());
                    textSliderView.getBundle()
                            .putString("trailer", name.getTrailer());
                    textSliderView.getBundle()
                            .putString("des", name.getDes());

                    mDemoSlider.addSlider(textSliderView);

                }
                mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                // Sets the slider's cycle duration to 7000, in milliseconds.
                mDemoSlider.setDuration(7000);
                mDemoSlider.addOnPageChangeListener(KryeFaqja.this);

                // Called after the Accordion transformer above; ChildAnimationExample likewise
                // follows DescriptionAnimation, so these later settings are applied last.
                mDemoSlider.setPresetTransformer("ZoomOut");

                mDemoSlider.setCustomAnimation(new ChildAnimationExample());

            } else if (getActivity() != null) {

                //If the result is null means we got an error
                Toast.makeText(getActivity(), "Error: 1", Toast.LENGTH_SHORT).show();

            }
            //Callng the method that will fetch the Json
            new AsyncHttpTask().execute(Constant.kryesor);
            // The grid download has already been started just above, so chaining continues even
            // though this task is then cancelled.
            cancel(true);

        }
    }

}
