/*
 * Fetches a list of offers as JSON and shows their titles in a pull-to-refresh list. Tapping a row
 * opens the offer detail screen with that row's title, id and a color string. onCreate wires the
 * views, starts a first fetch from a posted runnable, and gives pull-to-refresh the same fetch;
 * both paths check for a network first. Refresh downloads the text off the main thread, parses
 * each object of the "news" array into an Item in arrayOfList and into parallel arrays, and then
 * builds a new adapter. Old items are cleared before each fetch so rows are not added twice.
 */
package bl;

import brasano.simmanager.All_Offer_Details;
import brasano.simmanager.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Item;
import tools.NewsRowAdaptera;
import tools.Utils;

public class BL_Latest_Offer extends AppCompatActivity {

    ListView listView;
    NewsRowAdaptera objAdapter;
    JSONObject objJson;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img;
    Bitmap bitmap;
    TextView error_loading;
    List<Item> arrayOfList;
    /**
     * Feed address, set in onCreate and passed to every Refresh.
     */
    String rssFeed;
    /**
     * arrayTitle, idArray and arrayCat line up with arrayOfList and are rebuilt by each
     * successful fetch.
     */
    String[] arrays, arrayTitle, arrayCat,idArray;
    /**
     * Key of the array inside the response object. A response without it throws JSONException,
     * which onPostExecute catches.
     */
    private static final String ARRAY_NAME = "news";
    private static final String TITLE = "title";
    private static final String CAT = "cat";
    private static final String ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl__latest__offer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rssFeed = "http://apps.example/sim_service/news.php?cat=2&code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshBl);
        img = (ImageView) findViewById(R.id.offer_image_on_bl);
        error_loading=(TextView) findViewById(R.id.cantLoadText);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.orange, R.color.green, R.color.blue, R.color.lime, R.color.brown);
        // Posting defers the first fetch until after onCreate returns, by which time arrayOfList
        // has been created at the end of onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (Utils.isNetworkAvailable(BL_Latest_Offer.this)) {

                    // arrayOfList only gains items in onPostExecute, which then calls
                    // setAdapterToListview, so objAdapter exists whenever the list is non-empty.
                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    new Refresh().execute(rssFeed);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection!!!",
                            Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    // The error text stays visible until the next Refresh finishes and hides it.
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same steps as the posted runnable, minus setRefreshing(true), since the swipe gesture
        // itself shows the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(BL_Latest_Offer.this)) {

                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    new Refresh().execute(rssFeed);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection!!!",
                            Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);

                }
            }
        });
        listView = (ListView) findViewById(R.id.list_on_offer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent showPack = new Intent(getApplicationContext(), All_Offer_Details.class);
                // Position indexes arrayTitle and idArray, which are filled in the same order as
                // arrayOfList, so row i maps to entry i.
                showPack.putExtra("title", arrayTitle[position]);
                showPack.putExtra("id", idArray[position]);
                showPack.putExtra("color","f37022");
                startActivity(showPack);

            }

        });


        // Created last, but only read by the posted runnable and the refresh listener, both of
        // which run after onCreate.
        arrayOfList = new ArrayList<Item>();
    }



    //setting adapter, from static val to dynamic val
    public void setAdapterToListview() {
        // A new adapter is built on every fetch result, over the same arrayOfList instance.
        objAdapter = new NewsRowAdaptera(this, R.layout.latest_offer_list_style, arrayOfList);
        listView.setAdapter(objAdapter);

    }


    class Refresh extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; whatever Utils.getJSONString returns is handed to
            // onPostExecute on the main thread.
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner and error text are reset before the result is checked. A failed fetch
            // therefore leaves the error text hidden and shows a toast instead.
            swipeRefreshLayout.setRefreshing(false);
            error_loading.setVisibility(View.GONE);
            if (result != null && result.length() != 0) {
                try {
                    /****** Creates a new JSONObject with name/value mappings from the JSON string. ********/
                    JSONObject jsonResponse = new JSONObject(result);
                    /*****  Returns the value mapped by name if it exists and is a JSONArray.***/
                    JSONArray jsonArray = jsonResponse.getJSONArray(ARRAY_NAME);
                    // The arrays are reallocated to the new count on every parse, replacing the
                    // previous fetch's entries.
                    arrays = new String[jsonArray.length()];
                    idArray=new String[jsonArray.length()];

                    arrayTitle = new String[jsonArray.length()];
                    arrayCat = new String[jsonArray.length()];

                    // For example, a "news" array of two objects gives arrays of length 2 and two
                    // Items appended. Each object needs id, title and cat, because getString
                    // throws on a missing key.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        Item objItem = new Item();
                        objItem.setId(objJson.getString(ID));
                        objItem.setTitle(objJson.getString(TITLE));
                        objItem.setCAT(objJson.getString(CAT));
                        arrayOfList.add(objItem);
                        idArray[i]=objJson.getString(ID);
                        arrayCat[i] = objJson.getString(CAT);
                        arrayTitle[i] = objJson.getString(TITLE);
                    }
                } catch (JSONException e1) {
                    // If object i fails, Items 0 to i-1 stay in arrayOfList and the arrays keep
                    // those entries, with the rest null.
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
                }
                // Runs after a parse failure too, so any items parsed before it are still shown.
                setAdapterToListview();
            } else {
                // Here the list was already cleared before the fetch, so it stays empty and no
                // adapter is rebuilt.
                Toast.makeText(getApplicationContext(), "Can't connect to the server!!!",
                        Toast.LENGTH_SHORT).show();

            }

        }

    }
}
